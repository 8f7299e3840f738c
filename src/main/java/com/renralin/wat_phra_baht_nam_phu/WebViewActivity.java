/*
 * Runs a payment page inside a WebView and then asks the server for the transaction's outcome.
 * OpenWeb posts the order fields from Configs to the payment page. Pressing back does not leave;
 * it starts LongOperation, which runs CheckStatus on a background thread to post the transaction
 * id to the status URL. CheckStatus writes the outcome text into the shared return_status field
 * and posts showDialogConfirm to the UI thread. That call opens ReadPageActivity on success,
 * LastPageActivity on a reported error, or the retry prompt in Dialogs otherwise.
 */
package com.renralin.wat_phra_baht_nam_phu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renralin.wat_phra_baht_nam_phu.util.Configs;
import com.renralin.wat_phra_baht_nam_phu.util.Payment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

public class WebViewActivity extends Activity{
	private WebView myWebView;
    /**
     * Holds the status_true, status_false or status_error resource string. CheckStatus writes it
     * on the background thread and onPostExecute on the UI thread; showDialogConfirm compares it
     * with those same resources to pick the next screen. The initial empty value matches none of
     * them.
     */
    private String return_status = "";
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		myWebView = findViewById(R.id.webview);
	    OpenWeb();
	}
    
    /**
     * Sets up a zoomable view that fits the page to the screen and runs JavaScript, then loads the
     * payment page with a POST body.
     */
    private void OpenWeb(){
    		myWebView = this.findViewById(R.id.webview);
            myWebView.setWebViewClient(new WebViewClient());
            myWebView.getSettings().setLoadsImagesAutomatically(true);
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            myWebView.setPadding(0, 0, 0, 0);
            myWebView.getSettings().setLoadWithOverviewMode(true);
            myWebView.getSettings().setUseWideViewPort(true);
            myWebView.getSettings().setBuiltInZoomControls(true);
            myWebView.getSettings().setDisplayZoomControls(true);

            // Fields are joined as raw name=value pairs, so each Configs value goes into the body
            // exactly as held. Msisdn is always sent empty and Channel is fixed to the credit card
            // constant.
            String postData = "Srv_Key="+Configs.SERVER_KEY
                    + "&Srv_Type="+Configs.SERVER_TYPE
                    + "&ProductName="+Configs.PRODUCT_NAME 
                    + "&Transid="+Configs.TRANS_ID 
                    + "&Channel="+Payment.CREDIT_C 
                    + "&Refno="+Configs.REF_NO
                    + "&Msisdn="+ ""
                    + "&Ntype="+Configs.MOBILE_NETWORK_TYPE
                    + "&Price="+Configs.SEND_SUBMIT
                    + "&Extra="+Configs.EXTRA;
            
            // postUrl sends the body as a form POST and shows the returned page, so the payment
            // form opens already filled with this order.
            myWebView.postUrl(Configs.REQUEST_PAYMENT, EncodingUtils.getBytes(postData, "UTF-8"));

			myWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return false;
				}
			});


			// Loads each link the page navigates to inside this same view and returns true, so the
			// system browser is not opened mid-payment.
			myWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});

			// Defers to the default handling, so alert() calls from the payment page appear as the
			// WebView's standard dialog.
			myWebView.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onJsAlert(WebView view, String url, String message,
						JsResult result) {
					return super.onJsAlert(view, url, message, result);
				}

			});
	}
    
    

    @Override
    public void onBackPressed() {
    	// super is not called, so back never closes this screen directly; the status check and its
    	// dialogs decide where the user goes next.
    	new LongOperation().execute();
    }
    
    /**
     * Runs CheckStatus off the UI thread, because it does blocking network I/O, while a progress
     * dialog covers the screen. The result is the raw reply body, or empty when nothing was read.
     */
    private class LongOperation extends AsyncTask<Context , Integer, String> {
        private ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
          dialog = new ProgressDialog(WebViewActivity.this);
          dialog.setMessage(getResources().getString(R.string.txt_process));
          dialog.show();
          // A non-cancelable dialog keeps the user from dismissing the spinner with back while the
          // check is still running.
          dialog.setCancelable(false);
          super.onPreExecute();
        }
       
        @Override
        protected String doInBackground(Context... params) {
		  return CheckStatus();
        }
	  
        @Override
        protected void onProgressUpdate(Integer... progress) {
        	super.onProgressUpdate(progress);
        }
	  
        @Override
        protected void onPostExecute(String result) {
          super.onPostExecute(result);
          // The dialog may already be gone, for example if the window was torn down, so it is
          // dismissed only while it still shows.
          if(dialog.isShowing()){
              dialog.dismiss();
          }
          // No reply was read (an I/O failure or a non-200 reply): ask to retry so the user can leave.
          if(result.length() == 0){
              return_status = getResources().getString(R.string.status_error);
              showDialogConfirm(return_status);
          }
        }
    }
    
    
    /**
     * Posts Transid, Srv_key and Srv_type as a UTF-8 form to the status URL and returns the reply
     * lines joined with no separators. Each line containing "Status" sets return_status and queues
     * showDialogConfirm on the UI thread. It runs on LongOperation's background thread and must
     * not be called on the UI thread.
     */
    public String CheckStatus()
    {
    	BufferedReader in= null;
        StringBuilder sber = new StringBuilder();
		try {
			 HttpClient client= new DefaultHttpClient();
		     HttpPost post= new HttpPost(Configs.REQUEST_STATUS);
		     post.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		     
		     List<NameValuePair> nameValuePairs= new ArrayList <NameValuePair>(2);
		     nameValuePairs.add(new BasicNameValuePair("Transid", Configs.TRANS_ID));
		     nameValuePairs.add(new BasicNameValuePair("Srv_key", Configs.SERVER_KEY));
		     nameValuePairs.add(new BasicNameValuePair("Srv_type", Configs.SERVER_TYPE));
		     post.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
		     HttpResponse response =client.execute(post);
		     // Any reply other than 200 is not read, so the method returns an empty string and
		     // onPostExecute shows the error prompt.
		     if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		     {
		         InputStream in_s = response.getEntity().getContent();
		         in = new BufferedReader(new InputStreamReader(in_s));
		         String line;
		         // Every line is kept in sber, but only lines holding "Status" are acted on. Two
		         // such lines queue two dialogs, and both show whichever return_status value was
		         // written last, because the Runnables read the field when they run.
		         while( (line = in.readLine()) != null ) {
		        	 sber.append(line);
		        	 if(line.contains("Status"))
		        	 {
		        		// The whole line must match, ignoring case: "<status>error</status>"
		        		// matches, but " <Status>ERROR</Status>" with a leading space falls
		        		// through to the error branch below.
		        		if(line.equalsIgnoreCase("<Status>ERROR</Status>")){
		        				System.out.println("RETURN TOKEN : "+line);
		        				return_status = getResources().getString(R.string.status_false);
		        				
		        				System.out.println("[TESTER DEBUG] Charge Success.///"+Configs.INFORMATION_TOPIC_NUMBER);
		        				
		        				// Dialogs are built, and showDialogConfirm opens the next activity, on the UI
		        				// thread; this method runs on LongOperation's background thread.
		        				runOnUiThread(new Runnable() {
		        					public void run() {
		        						showDialogConfirm(return_status);
		        					}
		        				});
			        		}else if(line.equalsIgnoreCase("<Status>SUCCESS</Status>")){
			        			System.out.println("SUCCESS : "+line);
			        			return_status = getResources().getString(R.string.status_true);
			        			
			        			System.out.println("[TESTER DEBUG] Charge Success.///"+Configs.INFORMATION_TOPIC_NUMBER);
			        			
			        			runOnUiThread(new Runnable() {
			        				public void run() {
			        					showDialogConfirm(return_status);
			        				}
			        			});
			        		}else{
			        			// Any other line containing "Status", including a SUCCESS tag with
			        			// surrounding spaces, is treated as an error and leads to the
			        			// retry prompt.
			        			System.out.println("NULL : "+line);
			        			return_status = getResources().getString(R.string.status_error);
			        			
			        			runOnUiThread(new Runnable() {
			        				public void run() {
			        					showDialogConfirm(return_status);
			        				}
			        			});
			        		}

		        		
		        	 }else{
		        		 System.out.println(line);
		        	 }
		         }
		         in.close();
			}
		     else
		     {
		    	 System.out.println("false");

		     }
		     client.getConnectionManager().shutdown();
		 } catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	     Log.e("Log", sber.toString());
    	return sber.toString();
    }
    
    private void Ck_dialogs(){
    	try {
			final AlertDialog.Builder ad = new AlertDialog.Builder(WebViewActivity.this);
        	ad.setTitle("Payment Status");
        	ad.setMessage(return_status);
        	ad.setPositiveButton(" OK ",new AlertDialog.OnClickListener() {
		        public void onClick(DialogInterface dialog, int arg1) {
		        	
		        	if(return_status.equalsIgnoreCase(getResources().getString(R.string.status_true))){
		        		System.out.println("[TESTER DEBUG] Charge Success.///"+Configs.INFORMATION_TOPIC_NUMBER);
		        		
		        		Intent intent = new Intent(WebViewActivity.this, ReadPageActivity.class);
			        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        	startActivity(intent);
			        	finish();
		        	}
		        	
		        	
		        	if(return_status.equalsIgnoreCase(getResources().getString(R.string.status_false))){
		        		System.out.println("[TESTER DEBUG] Charge Success.///"+Configs.INFORMATION_TOPIC_NUMBER);
		        		
		        		Intent intent = new Intent(WebViewActivity.this, LastPageActivity.class);
			        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        	startActivity(intent);
			        	finish();
		        	}
		        	
		        	if(return_status.equalsIgnoreCase(getResources().getString(R.string.status_error))){
		        		Dialogs();
		        	}
		        }
        });
        ad.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    
    
    /**
     * Shows textError in a title-less dialog with a transparent background. In the same call it
     * acts on return_status: success starts ReadPageActivity, a reported error starts
     * LastPageActivity, and the error string opens the retry prompt. Must run on the UI thread.
     */
    public void showDialogConfirm(String textError) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_confirm);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView txt_dialog = dialog.findViewById(R.id.txt_dialog);
		txt_dialog.setText(textError);
		
		// The branch is chosen from return_status, not from textError. Every caller here passes
		// return_status, so the two agree.
		if(return_status.equalsIgnoreCase(getResources().getString(R.string.status_true))){
    		System.out.println("[TESTER DEBUG] Charge Success.///"+Configs.INFORMATION_TOPIC_NUMBER);
    		
    		Intent intent = new Intent(WebViewActivity.this, ReadPageActivity.class);
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	startActivity(intent);
        	finish();
			
		}else if(return_status.equalsIgnoreCase(getResources().getString(R.string.status_false))){
    		System.out.println("[TESTER DEBUG] Charge Success.///"+Configs.INFORMATION_TOPIC_NUMBER);
    		
    		Intent intent = new Intent(WebViewActivity.this, LastPageActivity.class);
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	startActivity(intent);
        	finish();
			
		}else if(return_status.equalsIgnoreCase(getResources().getString(R.string.status_error))){
			Dialogs();
		}

		// Tapping anywhere on the dialog body, or on the close button, dismisses it.
		RelativeLayout dialog_click = dialog.findViewById(R.id.dialog_click);
		dialog_click.setOnClickListener(new RelativeLayout.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		
		ImageButton dialog_close = dialog.findViewById(R.id.dialog_close);
		dialog_close.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
    
    /**
     * Asks the user whether to try again: yes opens DetailActivity, no opens LastPageActivity, and
     * both finish this screen.
     */
    private void Dialogs() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.txt_dialog))
                .setPositiveButton(getResources().getString(R.string.txt_dialog_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	
                    	Intent intent = new Intent(WebViewActivity.this, DetailActivity.class);
        				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        				startActivity(intent);
        				// finish removes this screen, so back from the next screen does not return
        				// to the payment page.
        				finish();
                    	
                    }
                })
                .setNegativeButton(getResources().getString(R.string.txt_dialog_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	
                    	//OPEN FINISH PAGE
                    	Intent intent = new Intent(WebViewActivity.this, LastPageActivity.class);
        				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        				startActivity(intent);
        				finish();
                    	
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }
}
