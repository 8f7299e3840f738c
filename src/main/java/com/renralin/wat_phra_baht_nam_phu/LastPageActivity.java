/*
 * Shows a closing page whose back button, like the system back key, opens the main menu and
 * finishes this screen.
 */
package com.renralin.wat_phra_baht_nam_phu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class LastPageActivity extends Activity {
	Context context;
	Animation click;
	Button button_tblast_back;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for loading the click animation and for building the
        // intent to the menu.
        context = getApplicationContext();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_lastpage);
       
        click = AnimationUtils.loadAnimation(context, R.anim.anim_click);
        button_tblast_back = findViewById(R.id.button_tblast_back);
        
        button_tblast_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				button_tblast_back.startAnimation(click);
				Intent a = new Intent (context, MainMenuActivity.class);
			    a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(a);
			    finish();
			}
		});
        
    }
    @Override
    public void onBackPressed() {
    	Intent a = new Intent (context, MainMenuActivity.class);
    	// super.onBackPressed finishes the activity by default; the menu intent is still started
    	// afterwards and finish is called again.
    	super.onBackPressed();
    	a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(a);
    	finish();
        return;
    }
}
