package com.travel.map;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A plain holder whose fields only com.travel.map classes can read or set.
 */
public class Map {

	
	double longitude;
    double latitude;
    String address;
    Bitmap bmpArrow;
    Intent intent;
}
