/*
 * Shows a hotel's photos in a Gallery, one per page. The image URLs and hotel name come from the
 * starting Intent's extras. ImageAdapter supplies an ImageView per URL that shows a placeholder
 * until AsyncImagesLoader delivers the bitmap, and the selection listener keeps the "n/total"
 * label in step.
 */
package com.travel.hotel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.download.AsyncImagesLoader;
import com.travel.keshi.cn.R;

import java.util.ArrayList;

/**
 * The hotel's photos from the extra "images" (full URLs), one at a time, under the hotel "name",
 * with the page shown as "n/total".
 */
public class RoomImageActivity extends BaseActivity {

	private ArrayList<String> images;
	private String name;
	private TextView tv_hotelName, tv_page;
	private Gallery gallery;
	private AsyncImagesLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_image_gallery);
		getData();
		findViews();
		setListener();
	}

	@Override
	public void btn_back(View v) {
		finish();
	}

	private void getData() {
		// Extras must be present with an "images" list; getCount and the page label both read its
		// size.
		Bundle b = getIntent().getExtras();
		images = b.getStringArrayList("images");
		name = b.getString("name");
		// One loader serves every page of this screen.
		imageLoader = new AsyncImagesLoader();
	}

	private void findViews() {
		tv_hotelName = (TextView) findViewById(R.id.gallery_hotelName);
		tv_page = (TextView) findViewById(R.id.gallery_page);
		gallery = (Gallery) findViewById(R.id.gallery);
		tv_hotelName.setText(name);
		gallery.setAdapter(new ImageAdapter());
	}

	private void setListener() {
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position is 0-based, so the first of 5 photos reads "1/5".
				tv_page.setText((position + 1) + "/" + images.size());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is built on every call and convertView is never reused, so a late
			// callback can only fill the view it was created for.
			final ImageView iv = new ImageView(RoomImageActivity.this);
			iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Shown until the bitmap arrives, and kept if the loader delivers null.
			iv.setImageResource(R.drawable.nopic);
			imageLoader.loadBitmap(images.get(position), new AsyncImagesLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					if (imageBitmap != null) {
						iv.setImageBitmap(imageBitmap);
					}
				}
			});
			return iv;
		}
	}
}
