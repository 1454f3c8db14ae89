/*
 * A cache hit calls back at once, on the caller's thread. A miss starts a new thread for each
 * call, so two requests for the same address made before either finishes both download it. The map
 * is written only from the runnable posted to the main thread.
 */
package com.travel.download;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads pictures by full address on a background thread and hands each to its callback on the
 * UI thread. Loaded pictures are kept (softly) by address, and a kept one is handed over at once.
 */
public class AsyncImagesLoader {

	/**
	 * Soft references let the VM reclaim bitmaps under memory pressure. A cleared entry stays in
	 * the map and counts as a miss.
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		public void imageLoaded(Bitmap imageBitmap, String imageUrl);
	}

	public void loadBitmap(final String imageUrl, final ImageCallback callback) {
		SoftReference<Bitmap> ref = imageCache.get(imageUrl);
		// Both checks are needed, because a key that is present may hold a reference the collector
		// has already cleared.
		if (ref != null && ref.get() != null) {
			callback.imageLoaded(ref.get(), imageUrl);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = HttpDownloader.getBitmap(imageUrl);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null bitmap is not cached, so the next request for that address
						// downloads again. The callback still receives the null and must cope with
						// it.
						if (bitmap != null) {
							imageCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
						}
						callback.imageLoaded(bitmap, imageUrl);
					}
				});
			}
		}.start();
	}
}
