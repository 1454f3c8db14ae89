/*
 * Lists claim summaries held by the application object and, on a tap, fetches that claim's detail
 * reports before opening the detail screen. The tap shows a progress dialog, builds a relative
 * service path, and posts a runnable to a fresh background looper. The runnable downloads XML,
 * parses it into reports stored in a field, and sends a status code to a handler on the main
 * looper. That handler dismisses the dialog, then either forwards the selected summary and reports
 * to the detail activity or shows an alert matching the status. The tap, the worker and the
 * handler share selectClaimView, getReports and handler, so each later tap overwrites them.
 */
package com.travel.order.approve;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.travel.BaseActivity;
import com.travel.common.CommFinal;
import com.travel.common.CommMethod;
import com.travel.entity.ClaimView;
import com.travel.entity.Report;
import com.travel.global.GlobalActivity;
import com.travel.keshi.cn.R;
import com.travel.parser.ParserClaimDetailHandler;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ClaimListActivity extends BaseActivity
{
	/**
	 * Taken by reference from the application object in getData; the adapter reads it directly for
	 * its count and rows.
	 */
	ArrayList<ClaimView> arrayClaimView;
	ListView lv;
	MyAdapter adapter;
	/**
	 * Scratch field that the adapter overwrites with the row being bound on every getView call.
	 */
	ClaimView claimView;
	ClaimView selectClaimView;
	Runnable progressThread;
	/**
	 * Replaced on each tap; the worker sends its result through whichever handler this field holds
	 * when it finishes.
	 */
	MyDetailHandler handler;
	/**
	 * Written on the background thread by the runnable and read on the main thread once the status
	 * message arrives.
	 */
	ArrayList<Report> getReports;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_claim_list);
		getData();
		findviews();

	}

	private void getData()
	{
		arrayClaimView = ((GlobalActivity) getApplication()).getClaimViews();
	}

	private void findviews()
	{
		lv = (ListView) findViewById(R.id.claimList);
		adapter = new MyAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(itemListener);

	}

	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int item_num, long id)
		{
			CommMethod.showDialog(ClaimListActivity.this);
			// item_num indexes the list directly because the adapter shows arrayClaimView in order
			// with no extra rows.
			selectClaimView = arrayClaimView.get(item_num);
			// Each tap creates and starts a new HandlerThread. The download runnable runs on that
			// thread's looper, not on the UI thread, and the thread quits once it has run. The
			// result is handled on the main looper.
			HandlerThread handlerThread = new HandlerThread("handler_thread13");
			handlerThread.start();
			handler = new MyDetailHandler(Looper.getMainLooper());
			// For claim number "A1", customer "C2" and language "en" this yields
			// "/OrderService.svc/ClaimOrder/A1/C2/en".
			String url = GetDetailUrl("ClaimOrder",
					selectClaimView.getClaimNo(),
					((GlobalActivity) getApplication()).getCustomID(),
					((GlobalActivity) getApplication()).getLanguage());
			// Must run before the post below, which takes the progressThread field as it stands at
			// that moment.
			setDetailRunnable(url);
			new Handler(handlerThread.getLooper()).post(progressThread);
			handlerThread.quitSafely();

		}
	};

	public class MyAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;

		public MyAdapter(Context c)
		{
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount()
		{

			return arrayClaimView.size();
		}

		@Override
		public Object getItem(int position)
		{

			return null;
		}

		@Override
		public long getItemId(int position)
		{

			return 0;
		}

		/**
		 * Inflates a new row on every call without reusing convertView, filling passenger, state,
		 * application time and amount from the claim at that position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			claimView = arrayClaimView.get(position);
			View childView = mInflater.inflate(R.layout.order_claim_list_content, null);
			ViewHolder holder = new ViewHolder();
			holder.passenger = (TextView) childView.findViewById(R.id.lbl_claimList_psg);
			holder.State = (TextView) childView.findViewById(R.id.lbl_claimList_state);
			holder.startOn = (TextView) childView.findViewById(R.id.lbl_claimList_startOn);
			holder.fare = (TextView) childView.findViewById(R.id.lbl_claimList_amount);
			holder.passenger.setText(claimView.getPsgs());
			holder.State.setText(claimView.getState());
			holder.startOn.setText(claimView.getApptime());
			holder.fare.setText(claimView.getClaimAmount());
			return childView;
		}

	}

	/**
	 * Maps the download to a status code. The literal "NET_NUAVAILABLE" maps to the network state
	 * and an empty response maps to error. Otherwise the XML is parsed: a non-null, non-empty
	 * report list gives finish, while null or empty gives failure.
	 */
	private void setDetailRunnable(final String url)
	{
		progressThread = new Runnable()
		{
			@Override
			public void run()
			{
				String info = DownLoadXML(url);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				if (info.equals("NET_NUAVAILABLE"))
				{
					bundle.putInt("MESSAGE_INFO", CommFinal.STATE_NETWORK);
				}
				else
				{
					if (info.length() > 0)
					{
						getReports = getClaimDetailParse(info);
						if (getReports != null && getReports.size() > 0)
						{
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FINISH);
						}
						else
						{
							bundle.putInt("MESSAGE_INFO", CommFinal.STATE_FAILURE);
						}
					}
					else
					{
						bundle.putInt("MESSAGE_INFO", CommFinal.STATE_ERROR);
					}
				}
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};
	}

	private class MyDetailHandler extends Handler
	{
		public MyDetailHandler(Looper looper)
		{
			super(looper);
		}

		@Override
		public void handleMessage(Message msg)
		{
			handler.removeCallbacks(progressThread);
			CommMethod.pd.dismiss();
			int res = msg.getData().getInt("MESSAGE_INFO");
			// Only the finish state navigates; the selected summary and the whole report list
			// travel as serializable extras.
			if (res == CommFinal.STATE_FINISH)
			{
				Bundle b = new Bundle();
				b.putSerializable("CLAIM_VIEW", selectClaimView);
				b.putSerializable("CLAIM_REPORT", getReports);
				toNextView(ClaimListActivity.this, ClaimDetailActivity.class, b);
			}
			else if (res == CommFinal.STATE_FAILURE)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.alert_listDetail_none), ClaimListActivity.this);
			}
			else if (res == CommFinal.STATE_NETWORK)
			{
				CommMethod.ShowAlert(getResources().getString(R.string.network_error), ClaimListActivity.this);
			}
			else
			{
				CommMethod.ShowAlert(getResources().getString(R.string.error), ClaimListActivity.this);
			}
		}
	}

	/**
	 * Returns the reports collected by the content handler, or null if creating the parser or
	 * parsing throws, which the caller turns into the failure state.
	 */
	private ArrayList<Report> getClaimDetailParse(String XMLString)
	{
		ArrayList<Report> reports = new ArrayList<Report>();
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try
		{
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Never resolve external entities from the downloaded document
			xr.setEntityResolver(new EntityResolver()
			{
				@Override
				public InputSource resolveEntity(String publicId, String systemId)
				{
					// An empty source makes any external entity expand to nothing instead of being
					// fetched.
					return new InputSource(new StringReader(""));
				}
			});
			ParserClaimDetailHandler myContentHandler = new ParserClaimDetailHandler();
			xr.setContentHandler(myContentHandler);
			xr.parse(new InputSource(new StringReader(XMLString)));
			reports = myContentHandler.getReports();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			reports = null;
		}
		return reports;
	}

	private String GetDetailUrl(String project, String orderNum, String customerID, String language)
	{
		StringBuffer str = new StringBuffer();
		str.append("/OrderService.svc/");
		str.append(project);
		str.append("/");
		str.append(orderNum);
		str.append("/");
		str.append(customerID);
		str.append("/");
		str.append(language);
		return str.toString();
	}

	public final class ViewHolder
	{
		public TextView passenger;
		public TextView State;
		public TextView startOn;
		public TextView fare;
	}

	@Override
	public void btn_back(View v)
	{
		finish();
	}

	@Override
	public void btn_home(View v)
	{
		goHome(this);
	}
}
