/*
 * Shows a fixed web page inside the app and sends the back key to a new main menu.
 */
package com.renralin.wat_phra_baht_nam_phu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MoreActivity extends Activity {
	String web_url = "http://www.more-apps.example";
	Context context;
	WebView web;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_moreactivity);
        
        context = MoreActivity.this;
        web = findViewById(R.id.webView_more);
        
        web.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is turned on for the loaded page; the wide viewport with overview mode scales
        // a desktop-width page to fit the screen.
        web.getSettings().setJavaScriptEnabled(true);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web.setPadding(0, 0, 0, 0);
        web.getSettings().setLoadWithOverviewMode(true);
       web.getSettings().setUseWideViewPort(true);
        
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        web.setWebViewClient(new WebViewClient()); 
         
        web.loadUrl(web_url);
        
      
        
    }
    @Override
    public void onBackPressed() {
	 	// Back always returns to the menu, even after the WebView has moved through several pages.
	 	Intent a = new Intent (context, MainMenuActivity.class);
	    a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(a);
	    finish();
        return;  
	}
	
    public void onClosed() {
		 System.exit(0); 
	 }
    
    
}
