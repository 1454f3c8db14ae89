/*
 * Runs hotel scenarios end to end through the real screens under Robolectric, each starting from
 * the signed-in home screen that TestServer.signIn returns. Helpers chain the navigation. search
 * opens the form and fills city and dates, list submits it, detail taps a hotel by name, and book
 * taps a room type's button. child builds a started screen from its own intent, lets the test act
 * on it and feeds its result back to the caller. Assertions read screen text, the application
 * object and the orders held in OrderStore.
 */
package com.travel.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.travel.ItemsActivity;
import com.travel.TestServer;
import com.travel.baidumap.BaiduMapNew;
import com.travel.entity.Hotel;
import com.travel.entity.HotelDetail;
import com.travel.entity.HotelOrder;
import com.travel.entity.Order;
import com.travel.entity.Remark;
import com.travel.gallery.Net;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.mytrip.Trips;
import com.travel.order.manage.OrderListDetailActivity;
import com.travel.train.Pick;
import com.travel.util.listView.AutoLoadListView;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.OrderStore;
import stubserver.StubServer;

/** Hotel search, list, detail, map and photos, both booking paths, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HotelTest {

	/**
	 * Check-in is a week from today and check-out two days later, so both dates are always in the
	 * future and the stay is always two nights.
	 */
	static final LocalDate IN = LocalDate.now().plusDays(7), OUT = IN.plusDays(2);

	/**
	 * The screens share hotels, profile and similar data through the application object, which the
	 * tests read and change directly.
	 */
	static GlobalActivity app(Activity a) {
		return (GlobalActivity) a.getApplication();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The dialog's month is zero-based, hence the minus one. Idling the main looper after the
	 * confirm click lets the date listener update the row before the caller reads it.
	 */
	static void pickDate(Activity a, int rowId, LocalDate day) {
		a.findViewById(rowId).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Home → hotel tile → the search form with the city and a stay of two nights a week ahead. */
	static HotelSearchActivity search(ItemsActivity home, String city) {
		home.findViewById(R.id.lay_item_hotel).performClick();
		HotelSearchActivity s = TestServer.next(home, HotelSearchActivity.class);
		Pick.city(s, R.id.lay_h_city_live, city);
		pickDate(s, R.id.lay_h_time_in, IN);
		pickDate(s, R.id.lay_h_time_out, OUT);
		return s;
	}

	static HotelListActivity list(HotelSearchActivity s) {
		s.findViewById(R.id.btnHotelSearch).performClick();
		return TestServer.next(s, HotelListActivity.class);
	}

	/** The hotel names the list screen shows. */
	static List<String> names(Activity list) {
		ListView lv = (ListView) list.findViewById(R.id.lv_hotel_list);
		List<String> out = new ArrayList<String>();
		// Footer rows are left out of the count so that only hotel rows are read. Each row is
		// inflated fresh through getView without a convert view.
		for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.txt_h_name)).getText().toString());
		}
		return out;
	}

	/** Opens the child screen a row or button starts, lets act work on it and hands its answer back. */
	static <T extends Activity> T child(Activity caller, Class<T> cls, Consumer<T> act) {
		// The intent the caller just started must target the expected class. The child is then
		// built from that same intent, so it sees every extra.
		Intent sent = TestServer.nextStarted(caller);
		assertEquals(cls.getName(), sent.getComponent().getClassName());
		T c = Robolectric.buildActivity(cls, sent).setup().get();
		act.accept(c);
		// Only a child that has called finish has a result to return. If act leaves it open, the
		// caller receives nothing.
		if (c.isFinishing()) {
			shadowOf(caller).receiveResult(sent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		}
		return c;
	}

	/** The landmark picker: a region or landmark row by its name, or typed text, then OK. */
	static void location(Activity caller, int rowId, String name) {
		child(caller, HotelLocationActivity.class, loc -> {
			// A row id of 0 means typed text. The text goes straight into the search field, and no
			// region list is opened.
			if (rowId == 0) {
				((EditText) loc.findViewById(R.id.searchTextView)).setText(name);
			} else {
				loc.findViewById(rowId).performClick();
				child(loc, HotelCityRegionActivity.class, r -> {
					ListView lv = (ListView) r.findViewById(R.id.lv_city_region);
					// Every row whose name equals the wanted one is clicked, so a duplicated name
					// would be clicked twice.
					for (int i = 0; i < lv.getAdapter().getCount(); i++) {
						View row = lv.getAdapter().getView(i, null, lv);
						if (name.equals(((TextView) row.findViewById(R.id.tvItemName)).getText().toString())) {
							lv.performItemClick(row, i, i);
						}
					}
				});
			}
			// OK is pressed in both cases. When a region list was used, its choice has already
			// been handed back.
			loc.findViewById(R.id.location_searchBtn).performClick();
		});
	}

	/** Search → list → the named hotel's detail. */
	static HotelDetailActivity detail(ItemsActivity home, String name) {
		HotelListActivity list = list(search(home, "Beijing"));
		// The index is the hotel's position among the rows currently shown, so the hotel must be
		// on the first page; indexOf gives -1 otherwise.
		Trips.click((ListView) list.findViewById(R.id.lv_hotel_list), names(list).indexOf(name));
		return TestServer.next(list, HotelDetailActivity.class);
	}

	/** Taps the book button of the room type on the detail screen. */
	static void book(HotelDetailActivity d, String room) {
		ExpandableListView lv = (ExpandableListView) d.findViewById(R.id.expandable_lv);
		ExpandableListAdapter a = lv.getExpandableListAdapter();
		// Each group view is built without a convert view, and every group whose room type matches
		// has its book button clicked.
		for (int g = 0; g < a.getGroupCount(); g++) {
			View row = a.getGroupView(g, false, null, lv);
			if (room.equals(((TextView) row.findViewById(R.id.h_detail_roomType)).getText().toString())) {
				row.findViewById(R.id.h_detail_book).performClick();
			}
		}
	}

	/** Scrolls the list to its end and lets it come to rest there. */
	static void loadMore(HotelListActivity list) {
		AutoLoadListView lv = (AutoLoadListView) list.findViewById(R.id.lv_hotel_list);
		// A 100000-pixel-high layout puts every row, including the last, on screen. Reporting the
		// idle scroll state afterwards is what makes the list request its next page.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 100000);
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A new card typed on the card screen, valid until December 2031 as picked from month and year. */
	static void newCard(CreditCardDetailActivity c, String name, String number) {
		((EditText) c.findViewById(R.id.txt_creditCard_nameOfCard)).setText(name);
		((EditText) c.findViewById(R.id.txt_creditCard_cardNum)).setText(number);
		pickDate(c, R.id.lay_credit_Period, LocalDate.of(2031, 12, 1));
		// The day field is found through the platform's own id in the system resources. The card
		// dialog must have hidden it.
		View day = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().findViewById(
				Resources.getSystem().getIdentifier("day", "id", "android"));
		assertEquals(View.GONE, day.getVisibility());
		c.btn_sure(null);
	}

	/** Books with the button and returns the order the detail screen is opened with; My Trips lists it. */
	static HotelOrder booked(ItemsActivity home, Activity book, int buttonId) {
		// The book button must open the order detail screen. The order that screen is given is
		// then looked up by its number in the My Trips list.
		book.findViewById(buttonId).performClick();
		Intent i = TestServer.nextStarted(book);
		assertEquals(OrderListDetailActivity.class.getName(), i.getComponent().getClassName());
		Order o = (Order) i.getSerializableExtra("ORDER_MANAGE_DETAIL");
		Trips.row(Trips.openList(home), o.getOrderNo());
		// The hotel order is the first entry of the order's first detail group.
		return (HotelOrder) o.getDetailOrders().get(0).get(0);
	}

	@Test
	public void searchChecksTheFormAndFiltersByPriceAndStars() {
		ItemsActivity home = TestServer.signIn();
		home.findViewById(R.id.lay_item_hotel).performClick();
		HotelSearchActivity s = TestServer.next(home, HotelSearchActivity.class);
		// Searching with no city picked is refused with the city alert before any date check.
		s.findViewById(R.id.btnHotelSearch).performClick();
		assertEquals(s.getString(R.string.alert_h_liveCity), Pick.alert());
		s = search(home, "Beijing");
		((TextView) s.findViewById(R.id.h_search_txtTimeIn)).setText(LocalDate.now().minusDays(1).toString());
		s.findViewById(R.id.btnHotelSearch).performClick();
		assertEquals(s.getString(R.string.alert_h_date2), Pick.alert());
		((TextView) s.findViewById(R.id.h_search_txtTimeIn)).setText(OUT.toString());
		s.findViewById(R.id.btnHotelSearch).performClick();
		assertEquals(s.getString(R.string.alert_h_date1), Pick.alert());
		pickDate(s, R.id.lay_h_time_in, IN);

		s.findViewById(R.id.lay_h_price).performClick();
		// Slider progress 3 and 7 becomes the range 300 to 700 shown on the form, so each step is
		// 100. Unchecking the first three star rows leaves three stars and up.
		child(s, HotelPriceActivity.class, p -> {
			((SeekBar) p.findViewById(R.id.seekbar_low)).setProgress(3);
			((SeekBar) p.findViewById(R.id.seekbar_high)).setProgress(7);
			ListView stars = (ListView) p.findViewById(R.id.starLevelList);
			for (int i = 0; i < 3; i++) {
				stars.setItemChecked(i, false);
			}
			p.btn_sure(null);
		});
		assertTrue(text(s, R.id.h_search_txtPrice).startsWith("¥300 - ¥700"));
		HotelListActivity list = list(s);
		Trips.quit("handler_thread6", 0);
		// The city goes to the list as its code, and the headline counts 13 results for these
		// filters.
		assertEquals("0101", list.getIntent().getStringExtra("citycode"));
		assertTrue(text(list, R.id.txt_H_headline).endsWith(" 13" + s.getString(R.string.Lable_results)));
		// Every hotel kept on the application object must cost between 300 and 700 inclusive and
		// have a star level of at least "3". The star level is compared as a string, which orders
		// single digits correctly.
		for (Hotel h : app(list).getHotels()) {
			int price = Integer.parseInt(h.getPrice());
			assertTrue(h.getName(), price >= 300 && price <= 700 && h.getStarLevel().compareTo("3") >= 0);
		}
	}
	@Test
	public void keywordPickerFindsHotelsByLandmarkRegionOrName() {
		HotelSearchActivity s = search(TestServer.signIn(), "Beijing");
		// The first tap of a session opens the picker (no search has counted hotels yet).
		s.findViewById(R.id.lay_h_keyword).performClick();
		location(s, R.id.lay_h_landmark, "Tiananmen Square");
		Trips.quit("handler_thread88", 0);
		assertEquals("Tiananmen Square", text(s, R.id.h_search_keyword));
		HotelListActivity list = list(s);
		// The landmark narrows Beijing's hotels to 9, and the heritage hotel is among them.
		assertEquals(9, names(list).size());
		assertTrue(names(list).contains("Tiananmen Heritage Hotel"));
		// Another city drops the landmarks and the chosen one; back in Beijing they are loaded again.
		Pick.city(s, R.id.lay_h_city_live, "Shanghai");
		assertEquals("", text(s, R.id.h_search_keyword));
		// Shanghai with no keyword gives 5 hotels.
		assertEquals(5, names(list(s)).size());
		Pick.city(s, R.id.lay_h_city_live, "Beijing");
		s.findViewById(R.id.lay_h_keyword).performClick();
		location(s, R.id.lay_h_region, "Wangfujing");
		assertEquals("Wangfujing", text(s, R.id.h_search_keyword));
		s.findViewById(R.id.lay_h_keyword).performClick();
		// The typed name contains an ampersand, and only one hotel matches it, so it must reach
		// the server whole.
		location(s, 0, "Garden & Lake");
		list = list(s);
		assertEquals(Arrays.asList("Garden & Lake Hotel"), names(list));
		Trips.click((ListView) list.findViewById(R.id.lv_hotel_list), 0);
		assertEquals("Garden & Lake Hotel", text(TestServer.next(list, HotelDetailActivity.class), R.id.h_detail_hotelName));
	}

	@Test
	public void listLoadsMorePagesSortsAndFiltersByRegion() {
		HotelListActivity list = list(search(TestServer.signIn(), "Beijing"));
		// The first page holds 20 hotels.
		assertEquals(20, names(list).size());
		// A row recycled for a hotel without a picture shows the placeholder, not the last picture.
		ListView rows = (ListView) list.findViewById(R.id.lv_hotel_list);
		View row = rows.getAdapter().getView(names(list).indexOf("Palace Garden Hotel"), null, rows);
		ImageView pic = (ImageView) row.findViewById(R.id.hotel_img);
		// The picture loads off the main thread. Waiting until its 32-pixel-wide bitmap is set
		// makes the row-reuse check below meaningful.
		TestServer.waitUntil(() -> pic.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 32, "the picture");
		// The same row view is reused for a hotel without a picture and must switch to the
		// placeholder resource.
		rows.getAdapter().getView(names(list).indexOf("CBD Riverside Hotel"), row, rows);
		assertEquals(R.drawable.nopic, shadowOf(pic.getDrawable()).getCreatedFromResId());
		loadMore(list);
		// The second page adds 5 rows for 25 in all. A further scroll to the end shows the
		// all-loaded footer and adds no rows.
		TestServer.waitUntil(() -> names(list).size() == 25, "the second page");
		loadMore(list);
		ListView lv = (ListView) list.findViewById(R.id.lv_hotel_list);
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		TestServer.waitUntil(() -> footer.findViewById(R.id.loadFull).getVisibility() == View.VISIBLE, "all loaded");
		assertEquals(25, names(list).size());
		list.findViewById(R.id.btnSort_hotel).performClick();
		// Sort menu item 0 is ascending price, so the cheapest hotel comes first.
		Pick.item(0);
		TestServer.waitUntil(() -> names(list).get(0).equals("Tech Park Budget Hotel"), "price ascending");
		list.findViewById(R.id.btnFilter_hotel).performClick();
		// The district filter replaces the list with its 5 hotels in the order asserted and
		// updates the headline count.
		location(list, R.id.lay_h_region, "CBD Guomao");
		Trips.quit("handler_thread87", 0);
		TestServer.waitUntil(() -> names(list).size() == 5, "the hotels of the district");
		assertEquals(Arrays.asList("Chaoyang Express Inn", "Sunrise Apartments", "CBD Riverside Hotel", "Hua Mao Suites",
				"Guomao Tower Hotel"), names(list));
		assertTrue(text(list, R.id.txt_H_headline).endsWith(" 5" + list.getString(R.string.Lable_results)));
	}

	@Test
	public void addressSearchFiltersByDistanceAndStarsAndOpensTheDetail() {
		HotelSearchActivity s = search(TestServer.signIn(), "Beijing");
		s.findViewById(R.id.lay_h_address).performClick();
		HotelAddressActivity a = TestServer.next(s, HotelAddressActivity.class);
		a.findViewById(R.id.location_searchBtn).performClick();
		// An empty address is refused with an alert before any search starts.
		assertEquals(a.getString(R.string.alert_h_address), Pick.alert());
		((EditText) a.findViewById(R.id.searchTextView)).setText("Dong'an Market");
		a.findViewById(R.id.location_searchBtn).performClick();
		HotelListActivity list = TestServer.next(a, HotelListActivity.class);
		assertEquals(6, names(list).size());
		Trips.quit("handler_thread101", 0);
		list.findViewById(R.id.btnFilter_hotel).performClick();
		child(list, HotelRangeActivity.class, r -> {
			((ViewGroup) ((ViewGroup) r.findViewById(R.id.lay_distance)).getChildAt(1)).getChildAt(0).performClick();
			((ViewGroup) ((ViewGroup) r.findViewById(R.id.lay_stars)).getChildAt(5)).getChildAt(0).performClick();
			r.btn_sure(null);
		});
		TestServer.waitUntil(() -> names(list).size() == 3, "hotels within 1000 m below five stars");
		assertEquals(Arrays.asList("Palace Garden Hotel", "Jade Court Inn", "Silk Road Hostel"), names(list));
		// Row 1 of the filtered list opens the second hotel shown, whose address the detail screen
		// displays.
		Trips.click((ListView) list.findViewById(R.id.lv_hotel_list), 1);
		assertEquals("22 Dengshikou Street", text(TestServer.next(list, HotelDetailActivity.class), R.id.h_detail_address));
		// 500 m and unrated only match nothing: the list empties and counts 0.
		list.findViewById(R.id.btnFilter_hotel).performClick();
		child(list, HotelRangeActivity.class, r -> {
			// Each star row from 1 to 5 is tapped once, toggling it; row 0 is left as it was.
			for (int i = 1; i < 6; i++) {
				((ViewGroup) ((ViewGroup) r.findViewById(R.id.lay_stars)).getChildAt(i)).getChildAt(0).performClick();
			}
			r.btn_sure(null);
		});
		TestServer.waitUntil(() -> names(list).isEmpty(), "no hotel");
		assertTrue(text(list, R.id.txt_H_headline).endsWith(" 0" + list.getString(R.string.Lable_results)));
	}

	@Test
	public void aTypedNameIsSentOnceEncodedByTheFilter() {
		HotelListActivity list = list(search(TestServer.signIn(), "Shanghai"));
		list.findViewById(R.id.btnFilter_hotel).performClick();
		// The apostrophe in the typed name must arrive at the server unchanged for the single
		// match to come back.
		location(list, 0, "People's");
		TestServer.waitUntil(() -> names(list).equals(Arrays.asList("People's Square Hotel")), "the hotel by name");
	}

	@Test
	public void detailShowsRoomsOverviewPhotosAndMap() {
		HotelDetailActivity d = detail(TestServer.signIn(), "Palace Garden Hotel");
		Trips.quit("handler_thread7", 0);
		// The hotel offers three room types, its overview four sections, and its gallery two
		// photos.
		assertEquals(3, ((ExpandableListView) d.findViewById(R.id.expandable_lv)).getExpandableListAdapter().getGroupCount());
		d.findViewById(R.id.h_detail_btnInfo).performClick();
		HotelOverviewActivity o = TestServer.next(d, HotelOverviewActivity.class);
		assertEquals(4, ((ViewGroup) o.findViewById(R.id.lay_hotel_Overview)).getChildCount());
		d.findViewById(R.id.h_detail_image).performClick();
		RoomImageActivity g = TestServer.next(d, RoomImageActivity.class);
		assertEquals("Palace Garden Hotel", text(g, R.id.gallery_hotelName));
		Gallery gallery = (Gallery) g.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		// Photo 1 is fetched asynchronously. The wait ends once a 32-pixel-wide bitmap is set on
		// the view.
		ImageView photo = (ImageView) gallery.getAdapter().getView(1, null, gallery);
		TestServer.waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 32, "the photo from the server");
		d.findViewById(R.id.h_detail_btnMap).performClick();
		BaiduMapNew map = TestServer.next(d, BaiduMapNew.class);
		((ViewGroup) map.findViewById(R.id.bmapView)).getChildAt(0).performClick();
		assertEquals("8 Goldfish Lane", TestServer.nextToast());
		((HotelDetail) d.getIntent().getSerializableExtra("HOTEL_DETAIL")).setLatitude("");
		d.findViewById(R.id.h_detail_btnMap).performClick();
		assertEquals(d.getString(R.string.alert_map), Pick.alert());
	}

	@Test(expected = IOException.class)
	public void aPhotoTheServerLacksFailsWithTheDeclaredIOException() throws IOException {
		// The server is started so the request reaches it. The missing photo must surface as the
		// IOException that the test expects.
		TestServer.start();
		new Net().downloadResource(null, StubServer.baseUrl() + "/Photo/none.jpg");
	}

	@Test
	public void elongBookingWithANewCardCreatesAnOrder() {
		ItemsActivity home = TestServer.signIn();
		HotelDetailActivity d = detail(home, "Palace Garden Hotel");
		book(d, "Deluxe room");
		HotelGuaranteeActivity g = TestServer.next(d, HotelGuaranteeActivity.class);
		// An extra document is put at the head of the profile list. Picking item 0 still shows the
		// number asserted below.
		app(g).getProfile().getDocuments().add(0, "3-OTHER1");
		g.btn_sure(null);
		HotelBookActivity b = TestServer.next(g, HotelBookActivity.class);
		Trips.quit("handler_thread8", 0);
		b.findViewById(R.id.lay_book_document).performClick();
		Pick.item(0);
		assertEquals("110101198001011234", text(b, R.id.txt_book_document));
		// Held until 20:00 while the hotel holds rooms until 18:00: a card is needed.
		assertTrue(b.getIntent().getBooleanExtra("need", false));
		// With remarks filled but no card, booking is refused with the card alert.
		Pick.remarks(b, R.id.lay_book_remark);
		b.findViewById(R.id.btn_hotelBook_book).performClick();
		assertEquals(b.getString(R.string.alert_creditInfo), Pick.alert());
		b.findViewById(R.id.lay_book_creditcard).performClick();
		// A new card is added, then row 1 of the card list is chosen. The result joins period,
		// holder and number with commas.
		CreditCardListActivity cards = child(b, CreditCardListActivity.class, l -> {
			l.findViewById(R.id.btn_cardNew).performClick();
			child(l, CreditCardDetailActivity.class, c -> newCard(c, "LI MING", "5500000000000004"));
			Trips.click((ListView) l.findViewById(R.id.lv_creditcard), 1);
		});
		assertEquals("12-2031,LI MING,5500000000000004", shadowOf(cards).getResultIntent().getStringExtra("CREDIT_SUBMIT"));
		// With a card but no CVV, the CVV alert comes next.
		b.findViewById(R.id.btn_hotelBook_book).performClick();
		assertEquals(b.getString(R.string.alert_CVVInfo), Pick.alert());
		((EditText) b.findViewById(R.id.et_h_book_cvv)).setText("123");
		// The number of handler_thread30 threads before booking is passed to Trips.quit after it.
		long threads = Trips.threads("handler_thread30");
		HotelOrder h = booked(home, b, R.id.btn_hotelBook_book);
		Trips.quit("handler_thread30", threads);
		assertEquals("Palace Garden Hotel", h.getHotelName());
		assertEquals("Deluxe room", h.getRoomName());
		assertEquals(IN.toString(), h.getCheckIn());
	}

	@Test
	public void elongBookingSendsTheDocumentShownWhenNoneIsPicked() {
		ItemsActivity home = TestServer.signIn();
		HotelDetailActivity d = detail(home, "Palace Garden Hotel");
		book(d, "Deluxe room");
		HotelGuaranteeActivity g = TestServer.next(d, HotelGuaranteeActivity.class);
		g.btn_sure(null);
		HotelBookActivity b = TestServer.next(g, HotelBookActivity.class);
		assertEquals("110101198001011234", text(b, R.id.txt_book_document));
		Pick.remarks(b, R.id.lay_book_remark);
		b.findViewById(R.id.lay_book_creditcard).performClick();
		// Row 0 of the saved cards is chosen, so no card form is needed.
		child(b, CreditCardListActivity.class, l -> Trips.click((ListView) l.findViewById(R.id.lv_creditcard), 0));
		((EditText) b.findViewById(R.id.et_h_book_cvv)).setText("123");
		b.findViewById(R.id.btn_hotelBook_book).performClick();
		Order order = (Order) TestServer.nextStarted(b).getSerializableExtra("ORDER_MANAGE_DETAIL");
		// The stored document is a type code, a dash and the number shown; here the type is 1.
		assertEquals("1-110101198001011234", OrderStore.find(order.getOrderNo()).f("Document"));
	}

	@Test
	public void abacusRoomShowsItsPolicyAndBooksWithACard() {
		ItemsActivity home = TestServer.signIn();
		HotelDetailActivity d = detail(home, "Palace Garden Hotel");
		// This room type passes through a policy screen before its own booking form.
		book(d, "Executive suite");
		AbacusPolicyActivity p = TestServer.next(d, AbacusPolicyActivity.class);
		assertTrue(text(p, R.id.txtScrollview_content).startsWith("Rate booked through"));
		p.findViewById(R.id.hotel_policy_img).performClick();
		HotelAbacusBookActivity b = TestServer.next(p, HotelAbacusBookActivity.class);
		// Booking before any card is entered is refused with the card alert.
		b.findViewById(R.id.btn_hotelAbacus_book).performClick();
		assertEquals(b.getString(R.string.alert_creditInfo), Pick.alert());
		b.findViewById(R.id.lay_hotelAbacus_creditCard).performClick();
		child(b, CreditCardDetailActivity.class, c -> newCard(c, "ZHANG SAN", "4111111111111111"));
		Pick.remarks(b, R.id.lay_hotelAbacus_remark);
		b.findViewById(R.id.lay_hotelAbacus_reason).performClick();
		Pick.item(0);
		HotelOrder h = booked(home, b, R.id.btn_hotelAbacus_book);
		assertEquals("Executive suite", h.getRoomName());
		// The card period is kept as month and year joined by a dash.
		assertEquals("12-2031", b.card.getPeriod());
		assertEquals(OUT.toString(), h.getCheckOut());
	}

	@Test
	public void guaranteeTimesMustBeOrderedWithinThreeHoursAndNotPast() {
		HotelDetailActivity d = detail(TestServer.signIn(), "Jade Court Inn");
		book(d, "Standard room");
		HotelGuaranteeActivity g = TestServer.next(d, HotelGuaranteeActivity.class);
		// A late hour before the early one is refused with one alert. Hours 14 and 19, five hours
		// apart, are refused with another for exceeding three hours.
		times(g, "20", "19");
		g.btn_sure(null);
		assertEquals(g.getString(R.string.alert_guarantee2), Pick.alert());
		times(g, "14", "19");
		g.btn_sure(null);
		assertEquals(g.getString(R.string.alert_guarantee1), Pick.alert());
		// Held 17:00 to 20:00 in a hotel holding rooms until 20:00: no card; a profile without
		// remarks books too.
		times(g, "17", "20");
		app(g).getProfile().setRemarks(new ArrayList<Remark>());
		g.btn_sure(null);
		HotelBookActivity b = TestServer.next(g, HotelBookActivity.class);
		// Hours 17 and 20 are sent as 1701 and 1959, one minute after the early hour and one
		// minute before the late hour.
		assertEquals("1701,1959", b.getIntent().getStringExtra("subGuaratnee"));
		assertEquals(false, b.getIntent().getBooleanExtra("need", true));
		b.findViewById(R.id.btn_hotelBook_book).performClick();
		assertEquals(OrderListDetailActivity.class.getName(), TestServer.nextStarted(b).getComponent().getClassName());
		// On a stay starting today, times already past are refused.
		HotelDetail today = (HotelDetail) g.getIntent().getSerializableExtra("HOTEL_DETAIL");
		// A new screen for a stay starting today puts hours 00 and 01 in the past, which raises
		// the third alert.
		today.setCheckIn(LocalDate.now().toString());
		HotelGuaranteeActivity now = Robolectric.buildActivity(HotelGuaranteeActivity.class,
				new Intent(g.getIntent()).putExtra("HOTEL_DETAIL", today)).setup().get();
		times(now, "00", "01");
		now.btn_sure(null);
		assertEquals(g.getString(R.string.alert_guarantee3), Pick.alert());
	}

	/** Picks the hold times (whole hours) from the two time dialogs. */
	static void times(HotelGuaranteeActivity g, String early, String late) {
		g.findViewById(R.id.lay_guarantee_early).performClick();
		// The hour's number is used as the dialog item index, so item 17 is hour 17.
		Pick.item(Integer.parseInt(early));
		g.findViewById(R.id.lay_guarantee_late).performClick();
		Pick.item(Integer.parseInt(late));
	}
}
