/*
 * Shows one hotel passed in the intent under "HOTEL_DETAIL": name and address at the top, buttons
 * for details, photos and map, and an expandable list with one group per room type. onCreate reads
 * the intent before finding views, because the photos button is hidden when the hotel has no
 * images. Each group row shows the room name, breakfast and bed, price and a book icon, and its
 * single child shows the room's area, floor, wireless, bed type and remark. Booking forwards the
 * hotel and the chosen room. A type "1" room first has its policy text downloaded; any other room
 * goes straight to HotelGuaranteeActivity.
 */
package com.travel.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.asynctask.DownLoadAsyncTask;
import com.travel.asynctask.listener.OnDownLoadFinishListener;
import com.travel.baidumap.BaiduMapNew;
import com.travel.common.CommMethod;
import com.travel.common.CommURL;
import com.travel.entity.HotelDetail;
import com.travel.entity.RoomType;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.keshi.cn.R;

import java.util.List;

public class HotelDetailActivity extends BaseActivity {

	private TextView tv_hotelName, tv_address;
	private Button btn_info, btn_photos, btn_map;
	private ExpandableListView exList;
	private MyAdapter adapter;

	private List<RoomType> roomTypes;
	private HotelDetail hotelDetail;
	/**
	 * Scratch field that getGroupView overwrites for every row it binds, so it holds the last
	 * bound row, not the chosen room.
	 */
	private RoomType roomType;
	/**
	 * Set only when a book icon is tapped, from that row's position, and then sent on as
	 * "HOTEL_ROOMTYPE".
	 */
	private RoomType chosenRoomType;

	/**
	 * Hotel-wide policy text; when it is null or empty, the policy label is hidden in every group
	 * row.
	 */
	private String policy;
	private boolean isDisplayImage;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_detail);

		// GetData must run first, because findviews reads isDisplayImage and the adapter reads
		// roomTypes, and InitData then needs the views that findviews looked up.
		GetData();
		findviews();
		InitData();
		setListener();
	}

	public void btn_back(View v) {
		finish();
	}

	public void btn_home(View v) {
		goHome(HotelDetailActivity.this);
	}

	/**
	 * 初始化数据
	 */
	private void GetData() {
		hotelDetail = (HotelDetail) this.getIntent().getSerializableExtra(
				"HOTEL_DETAIL");
		// The adapter calls size() on this list for the group count, so the detail has to carry a
		// list, possibly empty.
		roomTypes = hotelDetail.getRoomTypes();
		policy = hotelDetail.getPolicy();
		// getImages() is dereferenced directly; an empty list only hides the photos button.
		if (hotelDetail.getImages().size() == 0)
			isDisplayImage = false;
		else
			isDisplayImage = true;
	}

	/**
	 * @description 初始化页面基本元素
	 */
	private void InitData() {
		tv_hotelName.setText(hotelDetail.getName());
		tv_address.setText(hotelDetail.getAddress());
	}

	private void findviews() {
		tv_hotelName = (TextView) findViewById(R.id.h_detail_hotelName);
		tv_address = (TextView) findViewById(R.id.h_detail_address);

		btn_info = (Button) findViewById(R.id.h_detail_btnInfo);
		btn_photos = (Button) findViewById(R.id.h_detail_image);
		if (!isDisplayImage) {
			btn_photos.setVisibility(View.GONE);
		}
		btn_map = (Button) findViewById(R.id.h_detail_btnMap);

		// The adapter reads the activity's roomTypes and policy fields directly rather than data
		// of its own.
		adapter = new MyAdapter(this);
		exList = (ExpandableListView) findViewById(R.id.expandable_lv);
		exList.setAdapter(adapter);
	}

	private void setListener() {
		exList.setOnGroupExpandListener(groupExpandListener);
		btn_info.setOnClickListener(infoListener);
		btn_photos.setOnClickListener(photosListener);
		btn_map.setOnClickListener(mapListener);
	}

	private OnGroupExpandListener groupExpandListener = new OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
			// Keeps at most one room type open: expanding group 2 of 4 collapses groups 0, 1 and
			// 3.
			for (int i = 0; i < roomTypes.size(); i++) {
				if (groupPosition != i) {
					exList.collapseGroup(i);
				}
			}
		}
	};

	/**
	 * @description 酒店信息
	 */
	private OnClickListener infoListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			b.putSerializable("HOTEL_DETAIL", hotelDetail);
			toNextView(HotelDetailActivity.this,
					HotelOverviewActivity.class, b);
		}
	};

	/**
	 * @description 酒店图片
	 */
	private OnClickListener photosListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Bundle b = new Bundle();
			// The photos screen gets the hotel's image list and its name.
			b.putStringArrayList("images", hotelDetail.getImages());
			b.putString("name", hotelDetail.getName());
			toNextView(HotelDetailActivity.this, RoomImageActivity.class, b);
		}
	};

	/**
	 * @description 查看地图
	 */
	private OnClickListener mapListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A missing, empty or non-numeric coordinate shows the map alert.
			if (hotelDetail.getLatitude() != null
					&& hotelDetail.getLongitude() != null) {
				Intent intent = new Intent();
				double latitude, longitude;
				try {
					latitude = Double.valueOf(hotelDetail.getLatitude());
					longitude = Double
							.valueOf(hotelDetail.getLongitude());
				} catch (NumberFormatException e) {
					CommMethod.ShowAlert(
							getResources().getString(R.string.alert_map),
							HotelDetailActivity.this);
					return;
				}
				intent.putExtra("laitude", latitude);
				intent.putExtra("longitude", longitude);
				intent.putExtra("address", hotelDetail.getAddress());
				intent.putExtra("HOTEL_DETAIL", hotelDetail);
				// Both coordinates parsed, so the map screen gets them as doubles together with
				// the address and the whole detail.
				intent.setClass(HotelDetailActivity.this, BaiduMapNew.class);
				startActivity(intent);
			}
			else {
				CommMethod.ShowAlert(
						getResources().getString(R.string.alert_map),
						HotelDetailActivity.this);
			}
		}
	};

	/**
	 * Groups map to room types by list index, and each group has exactly one child. getChild and
	 * getGroup return null, so both view methods read roomTypes by position instead.
	 */
	class MyAdapter extends BaseExpandableListAdapter {

		HotelDetailActivity hotelDetailActivity;

		public MyAdapter(HotelDetailActivity hotelDetailActivity) {
			this.hotelDetailActivity = hotelDetailActivity;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids equal positions, which is what hasStableIds promises as long as the list is not
			// reordered.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Child views are reused without a holder, so the five labels are looked up again on
			// every bind.
			View view = convertView;
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) HotelDetailActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.hotel_detail_content_child,
						null);
			}
			// Since each group has one child, the content depends only on the group position.
			RoomType roomType = roomTypes.get(groupPosition);

			TextView area = (TextView) view.findViewById(R.id.h_detail_area);
			TextView floor = (TextView) view
					.findViewById(R.id.h_detail_floor);
			TextView wlan = (TextView) view.findViewById(R.id.h_detail_wlan);
			TextView bedType = (TextView) view
					.findViewById(R.id.h_detail_bedType);
			TextView others = (TextView) view
					.findViewById(R.id.h_detail_others);

			area.setText(roomType.getArea());
			floor.setText(roomType.getFloor());
			wlan.setText(roomType.getWlan());
			bedType.setText(roomType.getBedType());
			others.setText(roomType.getRemark());
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return roomTypes.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int id, boolean isExpanded,
				View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) HotelDetailActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.hotel_detail_content,
						null);
				holder.txtRoomType = (TextView) convertView
						.findViewById(R.id.h_detail_roomType);
				holder.txtBreakFast = (TextView) convertView
						.findViewById(R.id.h_detail_breakfast);
				holder.txtPrice = (TextView) convertView
						.findViewById(R.id.h_detail_price);
				holder.btnBook = (ImageView) convertView
						.findViewById(R.id.h_detail_book);
				holder.h_detail_policy = (TextView) convertView
						.findViewById(R.id.h_detail_policy);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The row is bound from its position id; the shared field is overwritten each time.
			roomType = roomTypes.get(id);
			// Both branches set visibility because a recycled row may still carry the state of the
			// room it showed before.
			if (!TextUtils.isEmpty(policy)) {
				holder.h_detail_policy.setVisibility(View.VISIBLE);
			} else {
				holder.h_detail_policy.setVisibility(View.GONE);
			}

			holder.txtRoomType.setText(roomType.getRoomTypeName());
			// Breakfast, then " - " and the simple bed type when that is non-null: "2" and "Twin"
			// give "2 - Twin", and a null bed type gives just "2".
			holder.txtBreakFast.setText(roomType.getBreakFast() + ""
					+ (roomType.getSimpleBedType() == null ? "" : " - " //$NON-NLS-1$ //$NON-NLS-2$
							+ roomType.getSimpleBedType()));
			// Price is the yuan string resource followed by the daily rate.
			holder.txtPrice
					.setText(getResources().getString(R.string.yuan)
							+ roomType.getDailyRate());
			// 重用的视图需要重新设置可用状态
			holder.btnBook.setEnabled(!"4".equals(roomType.getType()));
			// The listener is replaced on every bind so a recycled row books the room at its
			// current position id, not the one the view was first created for.
			holder.btnBook.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					chosenRoomType = roomTypes.get(id);
					final Bundle b = new Bundle();
					b.putSerializable("HOTEL_DETAIL", hotelDetail);
					b.putSerializable("HOTEL_ROOMTYPE", chosenRoomType);
					// An Abacus room (type "1") shows its room policy, fetched first, before booking.
					if ("1".equals(chosenRoomType.getType())) {
						new DownLoadAsyncTask(new OnDownLoadFinishListener() {
							@Override
							public void downLoadfinish(String xml) {
								b.putString("ABACUSPOLICY", GetStringHelper.getStringParse(xml));
								toNextView(HotelDetailActivity.this, AbacusPolicyActivity.class, b);
							}
						}, "/QueryService.svc/" + CommURL.POLICY + "/" + chosenRoomType.getRoomCode() + "/"
								+ ((GlobalActivity) getApplication()).getCustomID() + "/"
								+ ((GlobalActivity) getApplication()).getLanguage()).execute();
						// Without this return the guarantee screen would open at once as well,
						// before the policy download finishes.
						return;
					}
					toNextView(HotelDetailActivity.this,
							HotelGuaranteeActivity.class, b);
				}
			});

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * Caches a group row's five views on its tag so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		TextView txtRoomType; // 房型

		TextView h_detail_policy;
		TextView txtBreakFast; // 早餐

		TextView txtPrice; // 价格

		ImageView btnBook; // 订购按钮
	}
}
