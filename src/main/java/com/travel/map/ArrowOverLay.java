/*
 * Holds an address text and a bitmap in package-private fields, with no behavior of its own.
 */
package com.travel.map;

import android.graphics.Bitmap;

public class ArrowOverLay {
     String address;
     Bitmap bmpArrow;

}
