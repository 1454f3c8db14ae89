/*
 * Exposes one custom Android permission name as a static string constant.
 */
package com.travel.keshi.cn;

public final class Manifest { 
    public static final class permission { 
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    } 
}
