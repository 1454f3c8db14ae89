package com.travel.map;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A plain holder whose fields only com.travel.map classes can read or set. Names like laitude are
 * referenced exactly as spelled.
 */
public class Map {

	
	double longitude;
    double laitude;
    String address;
    Bitmap bmpArrow;
    Intent intent;
}
