/*
 * Runs the international flight search form: it collects departure and arrival cities, one-way or
 * round-trip dates, a cabin class and a direct-only flag. City rows open CityActivity, and the
 * picked city comes back through onActivityResult. Pressing search checks the input, writes the
 * criteria into the shared GlobalActivity, builds a query path, and posts a task to a fresh
 * HandlerThread. That task downloads and SAX-parses the XML into InterSegmentView objects, then
 * sends one status message to MyHandler on the main looper. MyHandler either opens
 * IntlFlightResultActivity or shows an alert.
 */
package com.travel.intl_flight;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.CityActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.DataModel;
import com.travel.entity.InterSegmentView;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserInterSegmentsHandler;
import com.travel.util.dialog.DialogAdapter;
import com.travel.util.dialog.ListDialog;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class IntlFlightSearchActivity extends BaseActivity {


    private TextView tvFromCity, tvToCity, tvStartTime, tvBackTime, grades;
    private RadioGroup rdoRoute;
    private RelativeLayout llFromCity, llToCity, llStartTime, llBackTime;

    private Button btnSearch;
    private String classLevel;
    /**
     * Intent extra key under which the chosen classLevel is passed to IntlFlightResultActivity.
     */
    private final String CLASS_LEVEL = "classLevel";
    private final String IS_DOWN_AIRLINES = "isDownLoadAirlines";
    /**
     * Cabin codes indexed by list position minus one in CreateDialog, so the order must match the
     * dialog rows after "all class".
     */
    private final String[] CABIN_TYPES = {"Y", "C", "F"};
    /**
     * Set only by radioListener, read when building the query and stored into GlobalActivity after
     * a successful search.
     */
    private Boolean is_DoubleRoute = false;
    private CheckBox cb_isdirect;
    /**
     * City codes are kept apart from the displayed names because the query path uses codes while
     * the text views show names; fromCityCode stays null until a stored default or a city pick
     * sets it.
     */
    public String fromCityCode, toCityCode, airCode;
    /**
     * Seeded from GlobalActivity in getData; the checkbox state, not this field, is written back
     * after a successful search.
     */
    private boolean isDirect;
    /**
     * Search task and the handler thread that runs it
     * */
    private  Runnable progressThread;
    private MyHandler myHandler;
    private HandlerThread handlerThread;

    /**
     * Written by the task on the handler thread and read by MyHandler after the task's message
     * arrives, so the message ordering is what hands the list across threads.
     */
    private ArrayList<InterSegmentView> interSegmentViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intl_flight_search);
        // findViews must run before getData, because getData writes into cb_isdirect and
        // tvFromCity.
        findViews();
        getData();
        setListener();
        airCode = "ALL";

    }

    @Override
    public void btn_back(View v) {
        this.finish();
    }

    @Override
    public void btn_home(View v) {
        goHome(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode rather than requestCode, matching the two city layout ids; the
        // extra key differs per side ("FROM_CITY" or "ARRIVE_CITY"), and any other code leaves the
        // form unchanged.
        switch (resultCode) {
            case R.id.lay_intl_city_from:
                DataModel fromCity = (DataModel) data.getSerializableExtra("FROM_CITY");
                tvFromCity.setText(fromCity.getName());
                fromCityCode = fromCity.getCode();
                break;

            case R.id.lay_intl_city_to:
                DataModel toCity = (DataModel) data.getSerializableExtra("ARRIVE_CITY");
                tvToCity.setText(toCity.getName());
                toCityCode = toCity.getCode();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void getData() {
        classLevel = getResources().getString(R.string.all_class);
        isDirect = ((GlobalActivity)getApplication()).isDirect();
        cb_isdirect.setChecked(isDirect);

        // A stored default departure city fills the form only when non-empty; an empty name or
        // code leaves the view text and fromCityCode as they were.
        SharedPreferences settings = getSharedPreferences("GLOBAL_SHARED", MODE_PRIVATE);
        String city = settings.getString("DEFAULT_FORM_CITY", "");
        String code = settings.getString("DEFAULT_FORM_CITY_CODE","");
        if(!(city.length()<=0)){
            tvFromCity.setText(city);
        }
        if(!(code.length()<=0)){
            fromCityCode = code;
        }

    }
    private void findViews() {
        rdoRoute = (RadioGroup) findViewById(R.id.gpFilght);
        tvFromCity = (TextView) findViewById(R.id.txtCityFrom);
        tvToCity = (TextView) findViewById(R.id.txtCityTo);
        llFromCity = (RelativeLayout) findViewById(R.id.lay_intl_city_from);
        llToCity = (RelativeLayout) findViewById(R.id.lay_intl_city_to);
        tvStartTime = (TextView) findViewById(R.id.txtTimeStart);
        // Departure defaults to CommMethod.SetDate(0), the same value the search later compares
        // the departure date against.
        tvStartTime.setText(CommMethod.SetDate(0));
        tvBackTime = (TextView) findViewById(R.id.txtTimeArrive);
        llStartTime = (RelativeLayout) findViewById(R.id.lay_time_start);
        llBackTime = (RelativeLayout) findViewById(R.id.lay_time_back);
        grades = (TextView) findViewById(R.id.grades);
        btnSearch = (Button) findViewById(R.id.btnFilghtSearch);
        cb_isdirect = (CheckBox)findViewById(R.id.cb_isdirect);

    }

    private void setListener() {

        rdoRoute.setOnCheckedChangeListener(radioListener);
        llFromCity.setOnClickListener(cityListener);
        llToCity.setOnClickListener(cityListener);
        grades.setOnClickListener(gradesListener);
        llStartTime.setOnClickListener(startTimeListener);
        llBackTime.setOnClickListener(backTimeListener);
        btnSearch.setOnClickListener(searchListener);
    }

    /**
     * One-way / round-trip switch
     */
    private RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radSingle:
                    llStartTime.setBackgroundResource(R.drawable.preference_single_item);
                    llBackTime.setVisibility(View.GONE);
                    // Clearing the return text matters because GlobalActivity.setArriveTime takes
                    // this text, so a one-way search stores an empty return date.
                    tvBackTime.setText("");
                    is_DoubleRoute = false;
                    break;
                case R.id.radDouble:
                    llBackTime.setVisibility(View.VISIBLE);
                    llStartTime.setBackgroundResource(R.drawable.preference_first_item);
                    // Showing the return row also fills it with CommMethod.SetDate(1) as a
                    // default, so a round trip always starts with a return date.
                    tvBackTime.setText(CommMethod.SetDate(1));
                    is_DoubleRoute = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 城市选择监听
     */
    private View.OnClickListener cityListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The clicked row's id is passed along, and onActivityResult later matches it against
            // the result code to tell departure from arrival.
            toAboveView(IntlFlightSearchActivity.this, CityActivity.class,
                    v.getId());
        }
    };

    /**
     * Departure date picker
     */
    private View.OnClickListener startTimeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            final Calendar c = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(
                    IntlFlightSearchActivity.this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                    // DatePicker months are zero-based, so one is added; January arrives as 0 and
                    // is formatted as month 1.
                    tvStartTime.setText(CommMethod.getFormatDate(year,
                            monthOfYear + 1, dayOfMonth));
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                    .get(Calendar.DAY_OF_MONTH));

            // earliest selectable date is today
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting today as yyyy-MM-dd and parsing it back drops the time of day; at 15:30
            // the result is 00:00 today, so today stays selectable while earlier days are blocked.
            String today = df.format(Calendar.getInstance().getTime());
            Date date_today = null;
            try {
                date_today = df.parse(today);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long long_today = date_today.getTime();

            DatePicker datePicker = dialog.getDatePicker();
            datePicker.setMinDate(long_today);

            dialog.show();

        }
    };

    private void CreateDialog() {
        // Builds a bottom-anchored list dialog each time the grade row is tapped; it can only be
        // closed by picking a row, since outside touches are ignored.
        final ListDialog dialog = new ListDialog(this, R.style.list_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.show();
        window.setAttributes(lp);
        ListView lv_dialog = dialog.getView();

        // Row order is fixed against CABIN_TYPES: position 1 (tourist) maps to "Y", 2 (business)
        // to "C", 3 (first) to "F".
        final List<String> res = new ArrayList<String>();
        res.add(getResources().getString(R.string.all_class));
        res.add(getResources().getString(R.string.tourist_class));
        res.add(getResources().getString(R.string.business_class));
        res.add(getResources().getString(R.string.first_class));

        DialogAdapter mDialogAdapter = new DialogAdapter(res, this);
        lv_dialog.setAdapter(mDialogAdapter);

        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The label shown always comes from the list, while classLevel may instead hold a
                // cabin code.
                grades.setText(res.get(position));
                // classLevel holds the cabin type code the cabins carry (Y, C, F); the all-class
                // row keeps its label, which the result screens take for "every cabin".
                classLevel = position == 0 ? res.get(0) : CABIN_TYPES[position - 1];
                dialog.dismiss();
            }
        });

    }

    /**
     * Return date picker, not earlier than the departure date
     */
    private View.OnClickListener backTimeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            final Calendar c = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(
                    IntlFlightSearchActivity.this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                    tvBackTime.setText(CommMethod.getFormatDate(year,
                            monthOfYear + 1, dayOfMonth));
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                    .get(Calendar.DAY_OF_MONTH));

            // The minimum return date is the departure day, taken from tvStartTime's text, so that
            // text must parse as yyyy-MM-dd, as getFormatDate's output does in this form.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date_start = null;
            try {
                date_start = df.parse(tvStartTime.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long long_start = date_start.getTime();

            DatePicker datePicker = dialog.getDatePicker();
            datePicker.setMinDate(long_start);

            dialog.show();

        }
    };

    /**
     * Cabin class selection
     */
    private View.OnClickListener gradesListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CreateDialog();
        }
    };

    /**
     * Validates the input and starts the search
     */
    private View.OnClickListener searchListener = new View.OnClickListener() {
        // Both fields live in the listener instance and are overwritten on every click.
        String url;
        Boolean result;
        @Override
        public void onClick(View v) {
            // Checks run in order: departure city text, arrival city text, departure against
            // today, and, for round trips only, return against departure; the first failure shows
            // its alert and stops.
            if (tvFromCity.length() == 0) {
                CommMethod.ShowAlert(getResources().getString(R.string.alert_fromCity)
                        , IntlFlightSearchActivity.this);
            } else if (tvToCity.length() == 0) {
                CommMethod.ShowAlert(getResources().getString(R.string.alert_toCity)
                        , IntlFlightSearchActivity.this);
            }
            else {

                // CommMethod.CompareFlightDate returning false for departure versus SetDate(0)
                // rejects the search with alert_date2.
                String systemTime = CommMethod.SetDate(0);
                result=CommMethod.CompareFlightDate(tvStartTime.getText().toString(), systemTime);
                if (result== false) {
                    CommMethod.ShowAlert(getResources().getString(R.string.alert_date2)
                            , IntlFlightSearchActivity.this);
                }
                else {
                    ((GlobalActivity)getApplication()).setStartCity(tvFromCity.getText().toString());
                    ((GlobalActivity)getApplication()).setStartCityCode(fromCityCode);
                    ((GlobalActivity)getApplication()).setStartTime(tvStartTime.getText().toString());
                    ((GlobalActivity)getApplication()).setArriveCity(tvToCity.getText().toString());
                    ((GlobalActivity)getApplication()).setArriveCityCode(toCityCode);
                    ((GlobalActivity)getApplication()).setArriveTime(tvBackTime.getText().toString());
                    ((GlobalActivity)getApplication()).setAirCode(airCode);
                    // clear results of any previous search
                    ((GlobalActivity)getApplication()).setGoFlights(null);
                    ((GlobalActivity)getApplication()).setBackFlights(null);
                    ((GlobalActivity)getApplication()).setCheapestPrice_go("");
                    ((GlobalActivity)getApplication()).setCheapestPrice_back("");

                    // The criteria and cleared results are already written to GlobalActivity
                    // before this return-date check, so a rejected round trip still leaves the new
                    // criteria stored.
                    if (is_DoubleRoute) {
                        result=CommMethod.CompareFlightDate(tvBackTime.getText().toString(), tvStartTime.getText().toString());
                        if (result== false) {
                            CommMethod.ShowAlert(getResources().getString(R.string.alert_date1)
                                    , IntlFlightSearchActivity.this);
                            return;
                        }
                        // The cabin in the query path is always "ALL"; the chosen classLevel
                        // travels to the result screen in the intent instead.
                        url = GetIntlFlightUrl(fromCityCode, toCityCode,
                                tvStartTime.getText().toString(), tvBackTime.getText().toString(), "ALL", ((GlobalActivity)getApplication()).getCustomID());
                    } else {
                        // One-way searches pass an empty return date, which GetIntlFlightUrl uses
                        // to leave the return segment out of the path.
                        url = GetIntlFlightUrl(fromCityCode, toCityCode,
                                tvStartTime.getText().toString(), "", "ALL", ((GlobalActivity)getApplication()).getCustomID());
                    }

                    // A new handler thread and handler are created for every search, and the
                    // previous ones are replaced; the thread quits once the download has run and
                    // the handler shows the result on the main looper.
                    handlerThread = new HandlerThread("handler_thread2");
                    // The thread must be started before getLooper, which waits for the thread's
                    // looper to be ready.
                    handlerThread.start();
                    // myHandler has to exist before the task is posted, since the task sends its
                    // status message to it.
                    myHandler = new MyHandler(Looper.getMainLooper());
                    // The progress dialog shown here is the CommMethod.pd that handleMessage
                    // dismisses.
                    CommMethod.showDialog(IntlFlightSearchActivity.this);
                    setRunnable(url);
                    new Handler(handlerThread.getLooper()).post(progressThread);
                    // quitSafely still runs tasks already queued, so the posted download completes
                    // and then the thread ends.
                    handlerThread.quitSafely();
                }
            }
        }
    };

    /**
     * Runs on the main looper, and receives exactly one message per task posted to the handler
     * thread created for each search.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // CommMethod.pd is dismissed for every outcome before the status is read.
            myHandler.removeCallbacks(progressThread);
            CommMethod.pd.dismiss();
            int result = msg.getData().getInt("MESSAGE_INFO");
            // Only STATE_FINISH stores the route type, parsed segments and direct flag into
            // GlobalActivity and opens the result screen, with IS_DOWN_AIRLINES set to false.
            if (result==CommFinal.STATE_FINISH) {
                ((GlobalActivity)getApplication()).setIs_DoubleRoute(is_DoubleRoute);
                ((GlobalActivity)getApplication()).setInterSegmentViews(interSegmentViews);
                ((GlobalActivity)getApplication()).setDirect(cb_isdirect.isChecked());
                Intent intent = new Intent();
                intent.putExtra(CLASS_LEVEL, classLevel);
                intent.putExtra(IS_DOWN_AIRLINES , false);
                intent.setClass(IntlFlightSearchActivity.this, IntlFlightResultActivity.class);
                startActivity(intent);
                into();
            } else if (result==CommFinal.STATE_FAILURE){
                CommMethod.ShowAlert(getResources().getString(R.string.alert_flightFailure)
                        , IntlFlightSearchActivity.this);
            } else if(result == CommFinal.STATE_NETWORK){
                CommMethod.ShowAlert(getResources().getString(R.string.network_error)
                        , IntlFlightSearchActivity.this);
            }   else{
                CommMethod.ShowAlert(getResources().getString(R.string.error_noflight)
                        , IntlFlightSearchActivity.this);
            }
        }
    }


    /**
     * Builds the international flight query path
     *
     * @return
     */
    private String  GetIntlFlightUrl(String startCity, String arriveCity,
                                              String startDate, String arriveDate, String cabin, String customerId){

        // Builds a relative path of the form
        // "/QueryService.svc/InterAirSearch/FROM,TO,START[,BACK]/CABIN/customerId/language"; a
        // one-way query has no ",BACK" part.
        StringBuffer sb = new StringBuffer();
        sb.append("/QueryService.svc/");
        sb.append("InterAirSearch");
        sb.append("/");
        sb.append(startCity);
        sb.append(",");
        sb.append(arriveCity);
        sb.append(",");
        sb.append(startDate);
        // Compares against "" by reference, not by equals.
        if(arriveDate!=""){
            sb.append(",");
            sb.append(arriveDate);
        }
        sb.append("/");
        sb.append(cabin);
        sb.append("/");
        sb.append(customerId);
        sb.append("/");
        // The language comes from GlobalActivity at call time, so it follows the app's current
        // setting.
        sb.append(((GlobalActivity)getApplication()).getLanguage());
        return sb.toString();
    }
    /**
     * 国际机票查询解析
     *
     * @return
     */

    private ArrayList<InterSegmentView> getInterSegmentViews(String xmlStr) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness is enabled on the factory before the reader is created, so it
        // applies to the reader used here.
        factory.setNamespaceAware(true);
        ArrayList<InterSegmentView> interSegmentViews;
        try {
            XMLReader reader = factory.newSAXParser().getXMLReader();
            try {
                // External general and parameter entities are switched off; a parser that rejects
                // either feature throws SAXException, which is ignored so parsing still goes
                // ahead.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // parser does not support these features
            }
            ParserInterSegmentsHandler myContentHandler = new ParserInterSegmentsHandler();
            reader.setContentHandler(myContentHandler);
            reader.parse(new InputSource(new StringReader(xmlStr)));
            // ParserInterSegmentsHandler collects the segments during parse and hands them out
            // once parsing ends.
            interSegmentViews = myContentHandler.getInterSegmentViews();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while creating the parser or parsing gives null, which the task treats
            // like an empty list and reports as STATE_FAILURE.
            interSegmentViews = null;
        }

        return interSegmentViews;
    }


    /**
     * Creates the task that downloads and parses the search result
     */

    private void  setRunnable(final String url){
        // Runs on the per-search handler thread; DownLoadXML blocks there, so no network work
        // touches the main thread.
        progressThread = new Runnable(){
            @Override
            public void run() {
                Message msg = new Message();
                Bundle bundle = new Bundle();

                // DownLoadXML returns the string "NET_NUAVAILABLE" when there is no network, so
                // that value is checked before any length test.
                String flight_xml = DownLoadXML(url);
                /**
                 * MESSAGE_INFO: 1 flights found, 2 empty response, 3 no flights parsed, 5 network unavailable
                 * */
                if(flight_xml.equals("NET_NUAVAILABLE")){
                     bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
                 }else if (flight_xml.length() > 0) {
                    interSegmentViews = getInterSegmentViews(flight_xml);
                    // A parse that returns null or an empty list both yield STATE_FAILURE; only a
                    // non-empty list gives STATE_FINISH.
                    if (interSegmentViews != null && interSegmentViews.size() != 0) {
                        bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
                    }  else{
                        bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
                    }
                }else {
                    bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
                }

                msg.setData(bundle);
                // Exactly one message is sent per run, and it is the only thing that dismisses the
                // progress dialog.
                myHandler.sendMessage(msg);
            }
        };
    }
}
