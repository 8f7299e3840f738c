/*
 * Checks InformationActivity, a form for a name, surname and birth date, under Robolectric. A date
 * is entered by touching a date field and confirming the picker, and a complete form is saved with
 * Sqldata before DetailActivity starts. Each test first sets the topic number in Configs, which
 * the screen reads when it is created.
 */
package com.renralin.wat_phra_baht_nam_phu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.renralin.wat_phra_baht_nam_phu.db.Sqldata;
import com.renralin.wat_phra_baht_nam_phu.util.Configs;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

	private InformationActivity open(int topic) {
		Configs.INFORMATION_TOPIC_NUMBER = topic;
		return Robolectric.setupActivity(InformationActivity.class);
	}

	private static String text(InformationActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * A touch down on a date field opens the picker. The main looper is idled after OK so the date
	 * listener has filled the fields before the test reads them.
	 */
	private static void pickDate(InformationActivity activity, int field, int year, int month, int day) {
		activity.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fullFormStoresRowWithCountedIdAndOpensDetail() {
		// Two rows already exist, so the new row's id must be 2, the count of stored rows, and
		// Configs.USER_ID follows it.
		Sqldata store = new Sqldata(RuntimeEnvironment.getApplication());
		store.InsertData(0, "A", "B", 1, "May", 2530, null, null, null, null, null, null, null, null, null, 0, null);
		store.InsertData(1, "C", "D", 2, "June", 2531, null, null, null, null, null, null, null, null, null, 0, null);
		InformationActivity activity = open(1);
		((TextView) activity.findViewById(R.id.EditText_information_name)).setText("Somchai");
		((TextView) activity.findViewById(R.id.EditText_information_surename)).setText("Jaidee");
		// The picker month is zero-based, so 3 becomes April, and the year is stored as 1990 plus
		// 543, which is 2533.
		pickDate(activity, R.id.EditText_information_year, 1990, 3, 9);
		activity.findViewById(R.id.button_information_result).performClick();

		assertEquals(2, Configs.USER_ID);
		HashMap<String, String> row = new Sqldata(activity).GetAllData().get(2);
		assertEquals("2", row.get("ID"));
		assertEquals("Somchai", row.get("NAME"));
		assertEquals("Jaidee", row.get("S_NAME"));
		assertEquals("9", row.get("DATE"));
		assertEquals("April", row.get("MONTH"));
		assertEquals("2533", row.get("YEAR"));
		assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedDateFillsDayMonthNameAndBuddhistYear() {
		InformationActivity activity = open(2);
		// The same rule turns 2014 into 2557 and month 2 into March. Picking through the month
		// field also fills the month name, December for 11.
		pickDate(activity, R.id.EditText_information_day, 2014, 2, 5);
		assertEquals("5", text(activity, R.id.EditText_information_day));
		assertEquals("March", text(activity, R.id.EditText_information_month));
		assertEquals("2557", text(activity, R.id.EditText_information_year));
		pickDate(activity, R.id.EditText_information_month, 2000, 11, 31);
		assertEquals("December", text(activity, R.id.EditText_information_month));
	}

	@Test
	public void emptyFieldAlertsAndStoresNothing() {
		InformationActivity activity = open(3);
		((TextView) activity.findViewById(R.id.EditText_information_name)).setText("Somchai");
		activity.findViewById(R.id.button_information_result).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.txt_inf_alert_1), shadowOf(alert).getTitle());
		assertEquals(activity.getString(R.string.txt_inf_alert_2), shadowOf(alert).getMessage());
		assertEquals(0, new Sqldata(activity).CountData().size());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backgroundFollowsTopic() {
		// Topics 1 to 3 select these backgrounds in this order.
		int[] backgrounds = {R.drawable.songkatan, R.drawable.takbath, R.drawable.borijak};
		for (int topic = 1; topic <= 3; topic++) {
			InformationActivity activity = open(topic);
			assertEquals(backgrounds[topic - 1],
					shadowOf(activity.findViewById(R.id.LinearLayout_inf_topic).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void backButtonAndBackOpenMenu() {
		InformationActivity activity = open(1);
		activity.findViewById(R.id.button_inf_back).performClick();
		assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity = open(1);
		activity.onBackPressed();
		assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
