/*
 * Shows one information topic chosen by Configs.INFORMATION_TOPIC_NUMBER and lets the user pick an
 * amount and start a payment. Topics 1 and 2 parse an XML asset into rows shown through
 * ListAdapter. Other values show a fixed list of amounts plus text read from two raw resources.
 * The chosen amount is kept in the shared static Configs.SEND_SUBMIT and in txt_total. The send
 * button records it through Sqldata and opens a payment dialog that fills Configs.REF_NO, TRANS_ID
 * and MOBILE_NETWORK_TYPE before starting WebViewActivity. PostData sends those Configs values as
 * a form POST and reads a token and result code back, and LongOperation runs it off the UI thread
 * behind a progress dialog.
 */
package com.renralin.wat_phra_baht_nam_phu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renralin.wat_phra_baht_nam_phu.db.Sqldata;
import com.renralin.wat_phra_baht_nam_phu.util.Borrijak;
import com.renralin.wat_phra_baht_nam_phu.util.Configs;
import com.renralin.wat_phra_baht_nam_phu.util.ListAdapter;
import com.renralin.wat_phra_baht_nam_phu.util.Payment;
import com.renralin.wat_phra_baht_nam_phu.util.XMLParser;
import com.renralin.wat_phra_baht_nam_phu.util.XmlValues;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Fullscreen activity whose buttons and list selections all write to the same static state in
 * Configs, so the order of taps decides what the send button and PostData see.
 */
public class DetailActivity extends Activity {

	Context instance;
	ArrayList<XmlValues> data = null;
	ArrayList<Borrijak> dataList;

	// For XML
	String path_xml = "";
	XMLParser parser;
	ListView list_detail;

	Button butt_closed, butt_send, butt_back;

	public static TextView txt_total;
	public static TextView txt_topic;

	/**
	 * Parallel lists, one entry per parsed XML item, kept at the same index. They are static, so
	 * they outlive this activity and are cleared at the start of each readXml.
	 */
	public static ArrayList<String> array_topic = new ArrayList<String>();
	public static ArrayList<String> array_detail = new ArrayList<String>();
	public static ArrayList<String> array_price = new ArrayList<String>();
	public static ArrayList<String> array_img = new ArrayList<String>();

	BufferedReader br;
	InputSource is;
	LayoutInflater layout_detail;

	String id, title, des, img, price;

	LinearLayout linearLayout;
	private ProgressDialog dialog;
	private ProgressDialog dialog2;
	private String response;
	
	/**
	 * Position of the highlighted row in the amount list. It is compared against the tapped
	 * position to decide between selecting and clearing.
	 */
	private static int current_select;
	private static Timer time_run = new Timer();
	ListAdapter listAdap;
	ListView list_brj;
	ArrayAdapter<String> adt;

	List<HashMap<String, String>> map_list = new ArrayList<HashMap<String, String>>();

	/**
	 * Date and time fields are captured once, when the activity instance is built, not when send
	 * is pressed.
	 */
	Calendar calendar = Calendar.getInstance();
	int day = calendar.get(Calendar.DAY_OF_MONTH);
	int month = calendar.get(Calendar.MONTH) + 1;
	int year = calendar.get(Calendar.YEAR);

	int hour = calendar.get(Calendar.HOUR);
	int min = calendar.get(Calendar.MINUTE);
	int sec = calendar.get(Calendar.SECOND);

	/**
	 * Built without zero padding, and month gets +1 because Calendar.MONTH counts from 0. A
	 * single-digit month or day therefore gives a shorter string than a two-digit one.
	 */
	String currentdatetime = year + "-" + month + "-" + day;

	Sqldata update;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.layout_detailactivity);

		instance = this;

		// Created before the click listeners so the send handler can record payments through it.
		update = new Sqldata(instance);

		txt_topic = findViewById(R.id.textView_detail_topic);
		txt_total = findViewById(R.id.textView_detail_total);

		butt_closed = findViewById(R.id.button_detail_closed);
		butt_send = findViewById(R.id.button_detail_sended);
		butt_back = findViewById(R.id.button_detail_back);

		list_detail = findViewById(R.id.listView_detail);

		linearLayout = findViewById(R.id.LinearLayout_detail);

		Animation anim_click = AnimationUtils.loadAnimation(instance,
				R.anim.anim_click);

		// Returns to InformationActivity and finishes this one, the same as onBackPressed.
		butt_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				butt_back.startAnimation(anim_click);
				Intent intent = new Intent(instance, InformationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});

		// Topics 1 and 2 fill list_detail from an XML asset. Any other number hides that list and
		// builds the amount panel in BoriJak instead.
		switch (Configs.INFORMATION_TOPIC_NUMBER) {
		case 1:
			txt_topic.setText(getResources().getText(R.string.txt_topic_1));
			list_detail.setVisibility(View.VISIBLE);
			readXml(Configs.PATH_SKT);
			break;

		case 2:
			txt_topic.setText(getResources().getText(R.string.txt_topic_2));
			list_detail.setVisibility(View.VISIBLE);
			readXml(Configs.PATH_TB);
			break;

		default:
			txt_topic.setText(getResources().getText(R.string.txt_topic_3));
			list_detail.setVisibility(View.GONE);
			BoriJak();
			break;
		}

		// Resets the shared amount to "0". The amount list also calls this through performClick
		// when a selected row is tapped again.
		butt_closed.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				butt_closed.startAnimation(anim_click);
				Configs.SEND_SUBMIT = "0";
				txt_total.setText(Configs.SEND_SUBMIT);
			}
		});

		butt_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				butt_send.startAnimation(anim_click);
				// A total of "0" or "-0" counts as nothing chosen, so no record is saved and no
				// dialog opens.
				if (!txt_total.getText().equals("0")
						&& !txt_total.getText().equals("-0")) {

					String Price = "", baht;
					baht = getResources().getString(R.string.baht);
					// The currency word is stripped before saving, so a stored price such as
					// "1,499" keeps only the digits and the comma.
					Price = Configs.SEND_SUBMIT.replace(baht, "");

					// Save History Data !
					update.UpdateData_pay(Configs.USER_ID, Price,
							currentdatetime);
					// end. : Save History Data !

					// Dialogs !
					Dialogs_payment();
				}
			}
		});

	}

	// Reads an XML file from the assets; returns null on failure.
	private String getXml(String path_xml) {

		AssetManager mngr = instance.getAssets();
		InputStream xmlInput = null;
		String xmlString = null;
		try {
			xmlInput = mngr.open(path_xml);
			// available() gives the size of the buffer, and a single read() fills it. The bytes
			// are decoded with the platform default charset.
			int size = xmlInput.available();// Number of bytes available in
			// the stream
			byte[] buffer = new byte[size];// create Array with similar size
			xmlInput.read(buffer);// read data into buffer
			xmlString = new String(buffer);// String is Created with buffer

		} catch (IOException e) {
			e.printStackTrace();
		}
		return xmlString;
	}

	private void readXml(String xmlfile) {

		// The static lists and ListAdapter's counters are reset first, so items from a previously
		// loaded topic don't carry over.
		array_topic.clear();
		array_detail.clear();
		array_price.clear();
		array_img.clear();
		
		ListAdapter.arr_int.clear();
		ListAdapter.SUM_ALL = 0;
		
		br = new BufferedReader(new StringReader(getXml(xmlfile)));
		is = new InputSource(br);
		parser = new XMLParser();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser sp = factory.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(parser);
			// XMLParser acts as the SAX content handler and gathers parsed items into its list
			// field. A parse error is only printed, and whatever was gathered is still used.
			xr.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		data = parser.list;
		if (data != null) {

			dataList = new ArrayList<Borrijak>();

			// Null entries are skipped, which keeps dataList and the four static lists the same
			// length and in the same order.
			for (XmlValues d : data) {
				if (d != null) {
					id = d.getId();
					title = d.getTitle();
					des = d.getDescription();
					img = d.getImg();
					price = d.getPrice();
					dataList.add(new Borrijak(img, title, des, price));

					array_topic.add(title);
					array_detail.add(des);
					array_price.add(price);
					array_img.add(img);
				}
			}

		} else {
			Log.e("DATA", "DATA value null");
		}

		// The loop bound uses <=, so arr_int gets one more zero than there are items. With three
		// items, arr_int holds four zeros.
		for (int i = 0; i <= array_topic.size(); i++) {
			ListAdapter.arr_int.add(0);
		}
		listAdap = new ListAdapter(this, R.layout.detail_listview, dataList);
		listAdap.notifyDataSetChanged();

		list_detail.setAdapter(listAdap);
	}

	private void BoriJak() {

		String front_brj, baht;
		front_brj = getResources().getString(R.string.txt_brj_3);
		baht = getResources().getString(R.string.baht);
		// Display labels that also carry the amount. The click handler recovers the amount by
		// removing the prefix, the currency word and the spaces from the label.
		String ARRAY_BRJ[] = {
				front_brj + " 199 " + baht,
				front_brj + " 299 " + baht,
				front_brj + " 399 " + baht,
				front_brj + " 499 " + baht,
				front_brj + " 999 " + baht,
				front_brj + " 1,499 " + baht,
				front_brj + " 1,999 " + baht
				};

		LayoutInflater layout = getLayoutInflater();
		// The panel is inflated into linearLayout at runtime, because onCreate hides list_detail
		// for this topic.
		View view = layout.inflate(R.layout.detail_borijak, null, false);
		linearLayout.addView(view);

		list_brj = view.findViewById(R.id.listView_brj);

		TextView txt_brj_detail = view
				.findViewById(R.id.textView_brj_detail);
		TextView txt_brj_contact = view
				.findViewById(R.id.textView_brj_contact);

	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                 android.R.layout.simple_list_item_1, ARRAY_BRJ);
	    list_brj.setAdapter(adapter);
	    
	    // 150 matches no position in the seven-item list, so the first tap always takes the select
	    // branch.
	    current_select = 150;
	    
        list_brj.setOnItemClickListener(new OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, 
                                      View view, int position, long id) { 

                // Clears the highlight on every visible row, so at most one row stays highlighted
                // after a tap.
                for (int i = 0; i < parent.getChildCount(); i++) {
                	  parent.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
          	  } 
                
                // Tapping the selected amount again clears the selection
                if(current_select == position){
                	// Setting a value that matches no position means the next tap on any row,
                	// including this one, selects it again.
                	current_select = 100;
              	  view.setBackgroundColor(Color.TRANSPARENT);
              	  butt_closed.performClick();
                }else{
                	current_select = position;
                	view.setBackgroundColor(Color.parseColor("#DAA520"));
                	
                	// Example: the label front_brj + " 1,499 " + baht becomes " 1,499 " + baht,
                	// then " 1,499 ", then "1,499", and that becomes the shared amount and the
                	// total shown.
                	Configs.SEND_SUBMIT = ARRAY_BRJ[position].replace(front_brj, "");
    				Configs.SEND_SUBMIT = Configs.SEND_SUBMIT.replace(baht, "");
    				Configs.SEND_SUBMIT = Configs.SEND_SUBMIT.replace(" ", "");
    				txt_total.setText(Configs.SEND_SUBMIT);
    				
    				if(Configs.SEND_SUBMIT.equals("-0")){
    					Configs.SEND_SUBMIT = "0";
    					txt_total.setText(Configs.SEND_SUBMIT);
    					view.setBackgroundColor(Color.TRANSPARENT);
    				}
    				
                }
              }
            });

        // Each raw resource is read line by line as UTF-8, and a newline is added back after every
        // line, so the text keeps its line breaks, plus a trailing one.
        StringBuilder text_detail = new StringBuilder();

		try {
			BufferedReader br_detail = new BufferedReader(
					new InputStreamReader(getResources().openRawResource(
							R.raw.brj_detail), "UTF-8"));

			String line;
			while ((line = br_detail.readLine()) != null) {
				text_detail.append(line);
				text_detail.append('\n');
			}
			br_detail.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		txt_brj_detail.setText(text_detail);
		StringBuilder text_contact = new StringBuilder();

		try {
			BufferedReader br_detail = new BufferedReader(
					new InputStreamReader(getResources().openRawResource(
							R.raw.brj_contact), "UTF-8"));

			String line;
			while ((line = br_detail.readLine()) != null) {
				text_contact.append(line);
				text_contact.append('\n');
			}
			br_detail.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		txt_brj_contact.setText(text_contact);

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(instance, InformationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Only button_payment_4 in the inflated dialog layout gets a click handler. The dialog stays
	 * open after that handler starts WebViewActivity.
	 */
	private void Dialogs_payment() {

		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Select Payment :");

		LayoutInflater layout = getLayoutInflater();
		View view = layout.inflate(R.layout.dialogs_payment, null, false);

		Button butt_mobile = view.findViewById(R.id.button_payment_4);

		 butt_mobile.setOnClickListener(new OnClickListener() {
		 
		 @Override public void onClick(View paramView) {
		 
	 		  TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
	 		  String operator; 
	 		  operator = tm.getNetworkOperatorName(); 

		      // Without READ_PHONE_STATE the handler returns silently, leaving REF_NO, TRANS_ID
		      // and MOBILE_NETWORK_TYPE as they were, and WebViewActivity is not started.
		      if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

		            return;
		      }
		      final String deviceId = tm.getDeviceId();
		      // The reference number is the last three characters of the device id, so the id must
		      // have at least three characters.
		      String refNo = deviceId.substring(deviceId.length() - 3);

		      Configs.REF_NO = refNo; 
		      // Transaction id: year, month, day, hour, minute, second + ref no
		      Configs.TRANS_ID = DateFormat.format("yyyyMMddhhmmss", new Date()).toString() + Configs.REF_NO;  
		      Configs.MOBILE_NETWORK_TYPE = operator;
		      System.out.println("[DEV DEBUG] " + Configs.TRANS_ID); 
		 
		 Intent intent = new Intent(instance, WebViewActivity.class);
		 intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
		 startActivity(intent);
		 
		 } });

		dialog.setContentView(view);

		dialog.show();

	}

	 /**
	  * Sends the payment fields as a UTF-8 form POST to Configs.REQUEST_PAYMENT and returns the
	  * reply body with its line breaks removed. It performs network I/O, so it must run off the UI
	  * thread, as LongOperation does.
	  */
	 public String PostData() throws UnsupportedEncodingException {
		 
		 StringBuilder builder = new StringBuilder();
		 HttpResponse response;
		 InputStream is;
		 		 
		 HttpClient client = new DefaultHttpClient();
		 HttpPost httpPost = new HttpPost(Configs.REQUEST_PAYMENT);
		 httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		 
		 Base64.encodeToString(Configs.SERVER_KEY.getBytes("UTF-8"), Base64.DEFAULT);
		 Base64.encodeToString(Configs.SERVER_TYPE.getBytes("UTF-8"), Base64.DEFAULT);
		 
		 List<NameValuePair> data = new ArrayList<NameValuePair>(2); 
		  
		try {

			data.add(new BasicNameValuePair("Transid", Configs.TRANS_ID));
			data.add(new BasicNameValuePair("Srv_Key", Configs.SERVER_KEY));
			data.add(new BasicNameValuePair("Srv_Type", Configs.SERVER_TYPE));
			data.add(new BasicNameValuePair("Channel", Payment.CREDIT_C));
			data.add(new BasicNameValuePair("ProductName", Configs.PRODUCT_NAME));
			data.add(new BasicNameValuePair("Refno", Configs.REF_NO));
			data.add(new BasicNameValuePair("Msisdn", ""));
			data.add(new BasicNameValuePair("Ntype", Configs.MOBILE_NETWORK_TYPE));
			data.add(new BasicNameValuePair("Email", ""));
			// Price is taken from SEND_SUBMIT as it stands, which can still hold the currency
			// word, since the send button strips it only from a local copy.
			data.add(new BasicNameValuePair("Price", Configs.SEND_SUBMIT));
			data.add(new BasicNameValuePair("Extra", Configs.EXTRA));

			httpPost.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8));
			
			response = client.execute(httpPost); 
	   
			// Only an HTTP 200 reply is read. Any other status just logs, and the method returns
			// an empty string.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				  
			    is = response.getEntity().getContent(); 
			    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			    
			    // WebViewActivity is started, and this activity finished, before the body is read.
			    // The token and code below are stored only after that launch.
			    Intent intent = new Intent(instance, WebViewActivity.class);
	    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		startActivity(intent);
	    		finish();
			    
			   String line = "";  
			    while ((line = reader.readLine()) != null) {
			    	
			        builder.append(line);   
			        
			        // Matching is by substring, so any line containing "TOKEN" is treated as the
			        // token line, and its stripped text becomes Configs.TOKEN_ID.
			        if(line.contains("TOKEN")){
			        	
		     		   String result = line;
		     		   // The token and code arrive inside escaped tag text, so the "&lt;" and
		     		   // "&gt;" forms are stripped as literal strings, along with spaces, leaving
		     		   // only the value.
		     		   result = result.replace("&lt;TOKEN&gt;", "");
		     		   result = result.replace("&lt;/TOKEN&gt;", "");
		     		   result = result.replace(" ", "");
		     		   Configs.TOKEN_ID = result;

			        }
			        
			        if(line.contains("CODE")){
			        	
		     		   String result = line;
		     		   result = result.replace("&lt;CODE&gt;", "");
		     		   result = result.replace("&lt;/CODE&gt;", "");
		     		   result = result.replace(" ", "");
		     		   System.out.println("RETURN LINE : " + result);
		     		   
		     		   // The stripped line must be a plain integer. Otherwise parseInt throws
		     		   // NumberFormatException, which neither catch clause below handles.
		     		   int code = Integer.parseInt(result);
		     		     
		     		   switch (code) {
					    // Code 100 and any code other than 200 only print a message.
					    case 100:
					      System.out.println("[DEV DEBUG] : Wait paysbuy");
					      break;

					    case 200: 	
					    	 try{
					    		 // The loop repeats for as long as the thread runs. Each pass
					    		 // posts a new non-cancellable progress dialog to the UI thread,
					    		 // waits ten seconds, dismisses dialog2 and starts WebViewActivity
					    		 // again.
					    		 Thread thread_run = new Thread(){
					    				@Override
					    				public void run() {

					    					while(true)
					    					{
					    						runOnUiThread(new Runnable() {
					    							@Override
					    							public void run() {
					    								dialog2 = new ProgressDialog(DetailActivity.this);
					    								dialog2.setMessage(instance.getResources().getString(R.string.txt_process));
					    								dialog2.show();
					    								dialog2.setCancelable(false);
					    							}
					    						});
					    						try {
													Thread.sleep(10000); //10 Second.
													
													dialog2.dismiss();
					    							
													Intent intent = new Intent(instance, WebViewActivity.class);
										    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										    		startActivity(intent);
										    		finish();
													
												} catch (InterruptedException e) {
													e.printStackTrace();
												}
					    						
					    					}
					    				}
					    			};
					    			
					    			thread_run.start();
					    		
						 }
						 catch(Exception e)
						 {
							 e.printStackTrace(); 
						 }
					    
					      break;
					    default:
					      System.out.println("[DEV DEBUG] : Transaction Error.");
		     		   }
		        }
			    } 
			    
			} else {
			  Log.e("Log", "Failed..");
			}

		} catch (ClientProtocolException e) {
			  // Network and protocol errors are only printed, and the method returns whatever body
			  // text was gathered up to that point.
			  e.printStackTrace();
		} catch (IOException e) {
		  e.printStackTrace();
		}
		
		return builder.toString(); 
		 
	}
	 
	 /**
	  * Wraps PostData in an AsyncTask: the progress dialog is shown on the UI thread before the
	  * request and dismissed after it. The reply text is not passed on, since doInBackground
	  * returns null.
	  */
	 private class LongOperation extends AsyncTask<Context, Integer, String> {

			@Override
			protected void onPreExecute() {
				// Uses the activity's dialog field, so onPostExecute can dismiss the same
				// instance. setCancelable(false) keeps the user from closing it while the request
				// runs.
				dialog = new ProgressDialog(DetailActivity.this);
				dialog.setMessage(instance.getResources().getString(R.string.txt_process));
				dialog.show();
				dialog.setCancelable(false);
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Context... arg0) {

				try {
					PostData();

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				return null;

			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);

			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The isShowing check avoids dismissing a dialog that has already been closed.
				if (dialog.isShowing()){
					dialog.dismiss();
				}

			}

		}

}
