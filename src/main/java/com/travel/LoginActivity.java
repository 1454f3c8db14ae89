/*
 * Signs a user in and preloads the data other screens read from the application object. A click
 * checks the three fields, shows the shared progress dialog and posts a runnable to a new
 * HandlerThread. The runnable checks the network, runs login and sends a state code to MyHandler
 * on that same looper. login chains the requests: the directory gives the company's root, stored
 * in HttpDownloader.companyUrl, and the customer id returned by sign-in keys the profile and the
 * four city requests. The credentials are remembered and the home screen opened only on
 * STATE_FINISH.
 */
package com.travel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.travel.common.CommFinal;
import com.travel.common.CommFinalKey;
import com.travel.common.CommMethod;
import com.travel.common.CommURL;
import com.travel.download.HttpDownloader;
import com.travel.entity.CompanyURL;
import com.travel.entity.Item;
import com.travel.entity.Profile;
import com.travel.global.GlobalActivity;
import com.travel.helper.GetStringHelper;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserCityHandler;
import com.travel.parser.ParserCompanyURLHandler;
import com.travel.parser.ParserHotelCityHandler;
import com.travel.parser.ParserProfileHandler;

import java.io.StringReader;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * @description 登录: resolves the company code through the company directory, signs in, then reads
 *              the profile and the four city lists before opening the home screen.
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Address of the company directory (this machine by default); the directory answers
	 * "/CompanyService.svc/CompanyURL/<company code>" with that company's CompanyURL.
	 */
	public static String directoryUrl = "http://127.0.0.1:8090";

	/**
	 * The three fields hold the company code, the user id and the password.
	 */
	private EditText et_company, txtName, txtPass;
	private CheckBox cbIsRemember;
	private Button btnLogin;
	/**
	 * The preferences file that holds the remembered credentials together with other settings.
	 */
	private SharedPreferences sp;

	/**
	 * setRunnable builds this afresh for each attempt, so it captures the values read at click
	 * time. handleMessage also removes it from the handler's queue.
	 */
	private Runnable progressThread;
	/**
	 * A new handler is created for each valid click, on that attempt's own HandlerThread. Both the
	 * runnable and the result message pass through it.
	 */
	private MyHandler myHandler;

	private Profile profile;
	/**
	 * The results of login. They are copied into GlobalActivity only when every one of them is
	 * present and non-empty.
	 */
	private Map<String, List<Item>> citys, airports, hotelCitys, trainCitys;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		findViews();
		setListener();
	}

	/**
	 * 获取控件,记住的帐号填入
	 */
	private void findViews() {
		et_company = (EditText) findViewById(R.id.et_company);
		txtName = (EditText) findViewById(R.id.txtName);
		txtPass = (EditText) findViewById(R.id.txtPass);
		cbIsRemember = (CheckBox) findViewById(R.id.cbIsRemeber);
		btnLogin = (Button) findViewById(R.id.btnLogin);

		sp = getSharedPreferences(CommFinalKey.GLOBAL_SHARED, MODE_PRIVATE);
		// The fields are prefilled only when IS_REMEMBER is true. A missing stored string falls
		// back to empty text.
		if (sp.getBoolean(CommFinalKey.IS_REMEMBER, false)) {
			et_company.setText(sp.getString(CommFinalKey.LOGIN_COM, ""));
			txtName.setText(sp.getString(CommFinalKey.LOGIN_ID, ""));
			txtPass.setText(sp.getString(CommFinalKey.LOGIN_PASS, ""));
			cbIsRemember.setChecked(true);
		}
	}

	private void setListener() {
		btnLogin.setOnClickListener(loginListener);
	}

	private View.OnClickListener loginListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Company and user id are trimmed, but the password is taken exactly as typed. Spaces
			// therefore count as part of it, and a password made only of spaces passes the empty
			// check. The checks run in order, so only the first empty field is reported.
			String company = et_company.getText().toString().trim();
			String name = txtName.getText().toString().trim();
			String pass = txtPass.getText().toString();
			if (company.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_com), LoginActivity.this);
			} else if (name.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_id), LoginActivity.this);
			} else if (pass.length() == 0) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_pwd), LoginActivity.this);
			} else {
				CommMethod.showDialog(LoginActivity.this);
				// Each valid click starts another HandlerThread named "handler_login" and replaces
				// myHandler with a handler on its looper.
				HandlerThread handlerThread = new HandlerThread("handler_login");
				handlerThread.start();
				myHandler = new MyHandler(handlerThread.getLooper());
				// setRunnable must come before post, because post receives whatever progressThread
				// holds at that moment.
				setRunnable(company, name, pass);
				myHandler.post(progressThread);
			}
		}
	};

	/**
	 * 记住帐号: kept when the box is checked, else removed; the file also holds the settings, so it is
	 * never cleared.
	 */
	private void remember() {
		// All edits are collected first and then written together by commit, which writes
		// synchronously.
		SharedPreferences.Editor editor = sp.edit();
		if (cbIsRemember.isChecked()) {
			editor.putString(CommFinalKey.LOGIN_COM, et_company.getText().toString().trim());
			editor.putString(CommFinalKey.LOGIN_ID, txtName.getText().toString().trim());
			editor.putString(CommFinalKey.LOGIN_PASS, txtPass.getText().toString());
			editor.putBoolean(CommFinalKey.IS_REMEMBER, true);
		} else {
			// Unchecking the box removes only these four keys. Every other setting in the shared
			// file stays in place.
			editor.remove(CommFinalKey.LOGIN_COM);
			editor.remove(CommFinalKey.LOGIN_ID);
			editor.remove(CommFinalKey.LOGIN_PASS);
			editor.remove(CommFinalKey.IS_REMEMBER);
		}
		editor.commit();
	}

	/**
	 * Parses xml with the handler; an empty or unreadable reply leaves the handler's model unset.
	 */
	private void parse(String xml, DefaultHandler handler) {
		try {
			// A new namespace-aware SAX reader is built on every call. Exceptions never reach the
			// caller, so login detects failure only by checking each handler's result for null or
			// emptiness.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** e.g. "/QueryService.svc/InitCity/C1001/CN" */
	private String getUrl(String root, String project, String customerID, String language) {
		// The parts are joined exactly as given, with no encoding. A "/" is added only before
		// customerID and before language, so root and project are concatenated directly.
		return root + project + "/" + customerID + "/" + language;
	}

	/**
	 * Downloads and parses one list with a fresh ParserCityHandler. It serves cities, airports and
	 * train cities; hotel cities need their own handler.
	 */
	private Map<String, List<Item>> getCitys(String project, String customID, String language) {
		ParserCityHandler handler = new ParserCityHandler();
		parse(DownLoadXML(getUrl(CommURL.QUERY_URL, project, customID, language)), handler);
		return handler.getCitysMap();
	}

	/**
	 * 连接网络: company directory, sign-in, profile and the four city lists.
	 */
	private void setRunnable(final String company, final String name, final String pass) {
		progressThread = new Runnable() {
			@Override
			public void run() {
				// Runs on the HandlerThread, so every request stays off the UI thread. The outcome
				// travels as an int under CommFinal.MESSAGE_INFO, and STATE_NETWORK skips all
				// requests.
				Message msg = new Message();
				Bundle bundle = new Bundle();
				if (!isNetworkAvailable()) {
					bundle.putInt(CommFinal.MESSAGE_INFO, CommFinal.STATE_NETWORK);
				} else {
					bundle.putInt(CommFinal.MESSAGE_INFO, login(company, name, pass));
				}
				msg.setData(bundle);
				myHandler.sendMessage(msg);
			}
		};
	}

	/**
	 * Result codes: STATE_FINISH signed in and loaded, STATE_FAILURE unknown company or refused
	 * sign-in, STATE_ERROR anything that could not be read.
	 */
	private int login(String company, String name, String pass) {
		ParserCompanyURLHandler companyHandler = new ParserCompanyURLHandler();
		// downloadByURL takes the full directory address, because no company root is known yet.
		// The company code is passed through CommMethod.stringEncode before being appended as the
		// last path segment.
		parse(HttpDownloader.downloadByURL(directoryUrl + "/CompanyService.svc/CompanyURL/"
				+ CommMethod.stringEncode(company)), companyHandler);
		CompanyURL companyURL = companyHandler.getCompanyURL();
		// The company is treated as unknown if no CompanyURL was parsed or if it carries no root.
		// Either way this returns failure before any sign-in request is made.
		if (companyURL == null || companyURL.getCompany_Url() == null) {
			return CommFinal.STATE_FAILURE;
		}
		// The root is stored in the static field before any further request. It stays there even
		// if a later step returns a failure or error code.
		HttpDownloader.companyUrl = companyURL.getCompany_Url();

		// Name and password are each encoded and appended as path segments after SYSTEM_URL +
		// LOGIN. The string extracted from the reply is taken as the customer id.
		String customID = GetStringHelper.getStringParse(DownLoadXML(CommURL.SYSTEM_URL + CommURL.LOGIN
				+ "/" + CommMethod.stringEncode(name) + "/" + CommMethod.stringEncode(pass)));
		// A null reply, an empty reply or the literal "error" all count as a refused sign-in.
		if (customID == null || customID.length() == 0 || "error".equals(customID)) {
			return CommFinal.STATE_FAILURE;
		}
		// "CN" is chosen only when the default locale's language is "zh"; every other language
		// sends "EN". For example, zh_TW gives "CN" and fr_FR gives "EN".
		String language = "zh".equals(Locale.getDefault().getLanguage()) ? "CN" : "EN";

		ParserProfileHandler profileHandler = new ParserProfileHandler();
		// The profile comes from ORDER_URL, while all four city lists come from QUERY_URL.
		parse(DownLoadXML(getUrl(CommURL.ORDER_URL, CommURL.PROFILE, customID, language)), profileHandler);
		profile = profileHandler.getProfile();
		// Each call builds its own handler, so no list can pick up entries parsed for another.
		citys = getCitys(CommURL.CITY, customID, language);
		airports = getCitys(CommURL.AIRPORT, customID, language);
		trainCitys = getCitys(CommURL.TRAIN_CITY, customID, language);
		ParserHotelCityHandler hotelHandler = new ParserHotelCityHandler();
		parse(DownLoadXML(getUrl(CommURL.QUERY_URL, CommURL.HOTEL_CITY, customID, language)), hotelHandler);
		hotelCitys = hotelHandler.getCitysMap();
		// All five requests run before this check. Any null profile or null or empty map gives
		// STATE_ERROR, which is kept separate from the refused-sign-in failure above.
		if (profile == null || citys == null || citys.isEmpty() || airports == null || airports.isEmpty()
				|| trainCitys == null || trainCitys.isEmpty() || hotelCitys == null || hotelCitys.isEmpty()) {
			return CommFinal.STATE_ERROR;
		}
		// Values reach the application object only after every check has passed. An attempt that
		// fails at any earlier step leaves them unchanged.
		GlobalActivity global = (GlobalActivity) getApplication();
		global.setCustomID(customID);
		global.setLanguage(language);
		global.setProfile(profile);
		global.setCitys(citys);
		global.setAirports(airports);
		global.setTrainCitys(trainCitys);
		global.setHotelCitys(hotelCitys);
		return CommFinal.STATE_FINISH;
	}

	/**
	 * Bound to the looper of that attempt's HandlerThread, passed in at construction.
	 * handleMessage turns the state code into the next step.
	 */
	private class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			// Drops any still-queued copy of progressThread and closes the dialog that
			// CommMethod.showDialog opened on click.
			myHandler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int result = msg.getData().getInt(CommFinal.MESSAGE_INFO);
			if (result == CommFinal.STATE_FINISH) {
				// Credentials are stored or cleared only after a complete load. The home screen
				// then opens and this screen finishes, so back does not return to it.
				remember();
				toNextView(LoginActivity.this, ItemsActivity.class, new Bundle());
				finish();
			} else if (result == CommFinal.STATE_FAILURE) {
				CommMethod.ShowAlert(getResources().getString(R.string.alert_loginFailure),
						LoginActivity.this);
			} else if (result == CommFinal.STATE_NETWORK) {
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), LoginActivity.this);
			} else {
				CommMethod.ShowAlert(getResources().getString(R.string.error), LoginActivity.this);
			}
		}
	}
}
