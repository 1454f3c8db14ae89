package com.travel.keshi.cn;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
