/*
 * Serves as the app's home screen: three topic buttons each store a topic name and number in
 * Configs and then open an address from Configs with ACTION_VIEW. An about button shows an info
 * panel with its own back button and disables the four menu buttons until that back button hides
 * the panel again. The system back key asks for confirmation and then ends the whole process.
 * onCreate also makes sure the log folder at Configs.PATH_LOG exists, and onStart and onStop
 * report this screen to Google Analytics through EasyTracker.
 */
package com.renralin.wat_phra_baht_nam_phu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.renralin.wat_phra_baht_nam_phu.util.Configs;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;

public class MainMenuActivity extends Activity {
	 Button butt1, butt2, butt3, butt_info, butt_back;
	 Context instance;
	 RelativeLayout layout;
	 Animation click;
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = MainMenuActivity.this;        
        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.layout_mainmenuactivity);
        
        butt1 = findViewById(R.id.button_mainmenu_1);
        butt2 = findViewById(R.id.button_mainmenu_2);
        butt3 = findViewById(R.id.button_mainmenu_3);
        butt_info = findViewById(R.id.button_mainmenu_info);
        butt_back = findViewById(R.id.button_back);
        layout = findViewById(R.id.linear_layout_info);
        
        click = AnimationUtils.loadAnimation(instance, R.anim.anim_click);
        
        // The about panel and its back button start hidden; butt_info shows them and butt_back
        // hides them again.
        layout.setVisibility(View.GONE);
        butt_back.setVisibility(View.GONE);
        
        
        //Intent web site
        butt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				butt1.startAnimation(click);
				// The topic text and number are kept in Configs so a later screen can pick its
				// background; the manifest routes the topic addresses to InformationActivity.
				Configs.INFORMATION_TOPIC = getResources().getString(R.string.txt_menu_1);
				Configs.INFORMATION_TOPIC_NUMBER = 1;
				// ACTION_VIEW lets the system pick whichever activity handles this address; the
				// menu is not finished, so it stays in the back stack.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(Configs.PATH_MENU_01));
				startActivity(i);
			}
		});
        
        
        
        // Same steps as the first button, with topic number 2 and PATH_MENU_02.
        butt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				butt2.startAnimation(click);
				Configs.INFORMATION_TOPIC = getResources().getString(R.string.txt_menu_2);
				Configs.INFORMATION_TOPIC_NUMBER = 2;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(Configs.PATH_MENU_02));
				startActivity(i);
			}
		});
        
        
        // Same steps as the first button, with topic number 3 and PATH_MENU_03.
        butt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				butt3.startAnimation(click);
				Configs.INFORMATION_TOPIC = getResources().getString(R.string.txt_menu_3);
				Configs.INFORMATION_TOPIC_NUMBER = 3;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(Configs.PATH_MENU_03));
				startActivity(i);
			}
		});
        
        
        // About Application
        butt_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				butt_info.startAnimation(click);
				layout.setVisibility(View.VISIBLE);
				butt_back.setVisibility(View.VISIBLE);
				// All four menu buttons are disabled while the panel is shown, so no topic can
				// open until butt_back enables them again.
				butt1.setEnabled(false);
				butt2.setEnabled(false);
				butt3.setEnabled(false);
				butt_info.setEnabled(false);
			}
		});
        
        
        butt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				butt_back.startAnimation(click);
				layout.setVisibility(View.GONE);
				butt_back.setVisibility(View.GONE);
				butt1.setEnabled(true);
				butt2.setEnabled(true);
				butt3.setEnabled(true);
				butt_info.setEnabled(true);
			}
		});
	 	
        
        
        /** ************************ Create LOG Error Folder ******************************* */
        File createfilelog = new File(Configs.PATH_LOG);
        // mkdirs also creates any missing parent folders; this check runs on each creation of the
        // menu and does nothing once the folder exists.
        if (!createfilelog.exists()) {
        	createfilelog.mkdirs();
        }
        /** ************************ Create LOG Error Folder ***************************** */
    } //onCreate
	 
	 
	 @Override
	    public void onBackPressed() {
		 Dialogs();
		}
	 
	 
	 /**
	  * Ends the whole process, not just this activity.
	  */
	 public void onClosed() {
		 System.exit(0); 
	 }
	 
	final private void Dialogs(){
			new AlertDialog.Builder(this) 
			.setTitle(getResources().getString(R.string.app_name))
			.setMessage(getResources().getString(R.string.dia_txt1)) 
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {  
				// System.exit stops the process at once, closing every activity of the app rather
				// than only this one.
				public void onClick(DialogInterface dialog, int which) {  
				//Exit the app
					System.exit(0);
				}       
			 })  
			 .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {   
				// No only closes the dialog, and the menu stays open.
				public void onClick(DialogInterface dialog, int which) { 
			         return;   
			    } 
			}) 
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();            
			
		}
	 
	 @Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
		}
	 @Override
		public void onPause() {
			super.onPause();
		}
	 @Override
	    public void onDestroy() {
	      super.onDestroy();
	 }
	 @Override
		public void onStart() {
			super.onStart();
			// activityStart here is paired with activityStop in onStop, so the analytics session
			// covers the time this menu is visible.
			EasyTracker.getInstance(MainMenuActivity.this).activityStart(this);
		}

		@Override
		public void onStop() {
			super.onStop();
			EasyTracker.getInstance(MainMenuActivity.this).activityStop(this);
		}
}
