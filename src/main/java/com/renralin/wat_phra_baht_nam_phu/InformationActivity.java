/*
 * Collects a visitor's first name, surname and birth date, saves them as a new row through
 * Sqldata, and then opens DetailActivity. The three date fields are not typed into: touching any
 * of them shows one shared DatePickerDialog, whose listener writes the day number, month name and
 * a shifted year back into those fields. The id for the new row comes from the list CountData
 * returns once in onCreate, and it is stored in Configs.USER_ID where other screens can read it.
 * The background is picked from Configs.INFORMATION_TOPIC_NUMBER, which the main menu sets before
 * this screen opens.
 */
package com.renralin.wat_phra_baht_nam_phu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renralin.wat_phra_baht_nam_phu.db.Sqldata;
import com.renralin.wat_phra_baht_nam_phu.util.Configs;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class InformationActivity extends Activity {
	Context instance;
	EditText edt_name, edt_sname;
	TextView edt_day, edt_month, edt_year;
	Button butt, butt_back;
	/**
	 * cal is read once when the activity is created, so year, month and day hold that moment's
	 * date; month is zero-based as in Calendar, so January is 0.
	 */
	Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    int month = cal.get(Calendar.MONTH);
 	int day = cal.get(Calendar.DAY_OF_MONTH);
 	/**
 	 * Loaded once in onCreate; only its size is used, to set the id of the next saved row, so rows
 	 * added while this screen stays open are not counted.
 	 */
 	ArrayList<?> arr_all_id;
 	LinearLayout layout;
 	
 	Sqldata insert, count_data_id;
 	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = InformationActivity.this;        
        
        // Both window calls must run before setContentView, because Android refuses to change
        // window features once content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.layout_informationactivity);
		
        edt_name = findViewById(R.id.EditText_information_name);
 		edt_sname = findViewById(R.id.EditText_information_surename);
 		edt_day = findViewById(R.id.EditText_information_day);
 		edt_month = findViewById(R.id.EditText_information_month);
 		edt_year = findViewById(R.id.EditText_information_year);
 		butt = findViewById(R.id.button_information_result);
 		butt_back =findViewById(R.id.button_inf_back);
 		layout = findViewById(R.id.LinearLayout_inf_topic);
 		
 		final Animation click = AnimationUtils.loadAnimation(instance, R.anim.anim_click);
 		
 		//Set Data Database 	
		insert = new Sqldata(this);
		count_data_id = new Sqldata(this); 
		arr_all_id = count_data_id.CountData();
		arr_all_id.size();
		
 		final DatePickerDialog dialog = new DatePickerDialog(instance, datePickerListener, day, month, year);
 		// updateDate takes year, month, day in that order, so the picker opens on today's date.
 		dialog.updateDate(year, month, day);
 		dialog.hide();
 		
 		
 		// Topics 1 and 2 have their own backgrounds; 3 and any other value fall through to the
 		// default one.
 		switch (Configs.INFORMATION_TOPIC_NUMBER) {
		case 1:
			layout.setBackgroundResource(R.drawable.songkatan);
			break;
		case 2:
			layout.setBackgroundResource(R.drawable.takbath);
			break;

		default:
			layout.setBackgroundResource(R.drawable.borijak);			
			break;
		}
 	
 		
 		// All three date fields open the same dialog; returning true consumes the touch so the
 		// field itself does not handle it.
 		edt_day.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dialog.show();
				return true;
			}
		});
 		
 		edt_month.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dialog.show();
				return true;
			}
		});
 		
 		edt_year.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dialog.show();
				return true;
			}
		});
 		
 		
 		//Intent Result Activity.
 		butt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				butt.startAnimation(click);
				// If any one of the five fields is empty, only the alert is shown and nothing is
				// saved or opened.
				if(edt_name.getText().length()==0||edt_sname.getText().length()==0||edt_day.getText().length()==0||edt_month.getText().length()==0||edt_year.getText().length()==0){
					AlertDialog();
				}
				
				else{
					// Both branches give the list size, so the new id is the count loaded in
					// onCreate: with 3 entries the id is 3, with none it is 0.
					if (arr_all_id.size() == 0){
						Configs.USER_ID = 0;
					}else
						Configs.USER_ID = arr_all_id.size();
						
					// Day and year are parsed back to int from the text the date listener wrote,
					// so the saved year is the shifted one, while the month is saved as its name.
					// The remaining arguments are passed as null or 0 at this step.
					insert.InsertData(Configs.USER_ID,edt_name.getText().toString(), edt_sname.getText().toString(),
							Integer.parseInt(edt_day.getText().toString()),edt_month.getText().toString(),
							Integer.parseInt(edt_year.getText().toString()), null, null, null, null, null, null,
							null, null, null , 0 , null);
				
					Intent a = new Intent (instance, DetailActivity.class);
					a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(a);
					// Finishing here removes the form, so going back from DetailActivity does not
					// return to it.
					finish();
				}
			}
		});
 		
 		
 		//Back Activity
 		butt_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				butt_back.startAnimation(click);
				Intent a = new Intent (instance, MainMenuActivity.class);
				a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(a);
				finish();
			}
		});
  }
    
    
	// error message
    private void AlertDialog() {
		AlertDialog.Builder bd = new AlertDialog.Builder(this);
		bd.setTitle(getResources().getString(R.string.txt_inf_alert_1));
		bd.setMessage(getResources().getString(R.string.txt_inf_alert_2));
		bd.setPositiveButton(" OK ", new DialogInterface.OnClickListener() {	
			public void onClick(DialogInterface dialog, int which) { 
		         return;   
		    } 
		});
		bd.show();
	}
    
    
	// convert month ( int --> String )
	public String getMonth(int month) {
		return new DateFormatSymbols().getMonths()[month];
	}
	
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// when a date is set in the dialog, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
				
					edt_day.setText("" + selectedDay);
					edt_month.setText(getMonth(selectedMonth));
					// The shown year is the picked year plus 543, e.g. picking 2020 shows 2563;
					// this is the value later parsed and saved.
					edt_year.setText("" + (selectedYear+543));
					
		}
	}; // datePickerListener
	
	@Override
    public void onBackPressed() {
		 	Intent a = new Intent (instance, MainMenuActivity.class);
			a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(a);
			finish();
    }
}
