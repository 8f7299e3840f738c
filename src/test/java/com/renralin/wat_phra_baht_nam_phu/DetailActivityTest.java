/*
 * Drives DetailActivity under Robolectric for each of the three topics and checks what it shows
 * and how taps change the running total. Each test opens the screen through open, which sets the
 * static topic number and clears SEND_SUBMIT first, because the activity reads both from Configs.
 * Row views come straight from the list adapters, and totals are read back from the total text
 * view. The last two tests follow the amount into the local database, the payment dialog and a
 * post to a stub gateway.
 */
package com.renralin.wat_phra_baht_nam_phu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renralin.wat_phra_baht_nam_phu.db.Sqldata;
import com.renralin.wat_phra_baht_nam_phu.util.Configs;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.PaymentGateway;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/**
	 * The topic is set before setupActivity because the activity reads it while it is created.
	 * Resetting SEND_SUBMIT stops a value left by an earlier test from carrying over.
	 */
	private static DetailActivity open(int topic) {
		Configs.INFORMATION_TOPIC_NUMBER = topic;
		Configs.SEND_SUBMIT = "0";
		return Robolectric.setupActivity(DetailActivity.class);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(DetailActivity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String total(DetailActivity activity) {
		return text(activity, R.id.textView_detail_total);
	}

	/**
	 * Asks the adapter for a view at a position with no view to reuse, so the result reflects the
	 * adapter's current state rather than what the ListView has laid out.
	 */
	private static View row(DetailActivity activity, int list, int position) {
		ListView view = activity.findViewById(list);
		return view.getAdapter().getView(position, null, view);
	}

	/**
	 * Goes through the ListView's item listener and passes the position as both position and id,
	 * as a real tap on the amount list would.
	 */
	private static View tapAmount(DetailActivity activity, int position) {
		View amount = row(activity, R.id.listView_brj, position);
		((ListView) activity.findViewById(R.id.listView_brj)).performItemClick(amount, position, position);
		return amount;
	}

	/**
	 * Returns the resource id the background was created from, so a test can tell the plain button
	 * drawable from the selected plus drawable.
	 */
	private static int drawn(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void offeringRowsShowTheirItemsAndPricesAddUp() {
		DetailActivity activity = open(1);
		assertEquals(activity.getString(R.string.txt_topic_1), text(activity, R.id.textView_detail_topic));
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView_detail)).getAdapter();
		assertEquals(5, adapter.getCount());
		View first = row(activity, R.id.listView_detail, 0);
		assertEquals("Small offering set", text(first, R.id.textView_topic_list));
		assertEquals("Rice, water, soap and candles in a bucket", text(first, R.id.textView_detail_list));
		assertEquals("199 baht", text(first, R.id.textView_price_list));
		assertNotNull(((ImageView) first.findViewById(R.id.imageView_list)).getDrawable());
		// For this topic, section headers appear on the first row and on row 3.
		assertEquals(activity.getString(R.string.txt_skt_topic_1), text(first, R.id.textView_head_list_1));
		assertEquals(activity.getString(R.string.txt_skt_topic_2), text(row(activity, R.id.listView_detail, 3), R.id.textView_head_list_2));

		// Price areas toggle. The first tap selects a row, swaps its background and adds its
		// price; a second tap removes it. Traced here: 199 alone, then row 4 adds 999 for 1198,
		// then deselecting row 0 leaves 999.
		View price = first.findViewById(R.id.LinearLayout_price_list);
		assertEquals(R.drawable.button, drawn(price));
		price.performClick();
		assertEquals(R.drawable.plus, drawn(price));
		assertEquals("199", total(activity));
		row(activity, R.id.listView_detail, 4).findViewById(R.id.LinearLayout_price_list).performClick();
		assertEquals("1198", total(activity));
		price.performClick();
		assertEquals(R.drawable.button, drawn(price));
		assertEquals("999", total(activity));
		assertEquals(R.drawable.plus, drawn(row(activity, R.id.listView_detail, 4).findViewById(R.id.LinearLayout_price_list)));

		// Opening the screen again must rebuild the list from scratch. It still has five rows, the
		// static array_topic is not doubled to ten, and no selection is kept from the previous
		// instance.
		activity = open(1);
		assertEquals(5, ((ListView) activity.findViewById(R.id.listView_detail)).getAdapter().getCount());
		assertEquals(5, DetailActivity.array_topic.size());
		assertEquals(R.drawable.button, drawn(row(activity, R.id.listView_detail, 4).findViewById(R.id.LinearLayout_price_list)));
	}

	@Test
	public void almsRowsHaveHeadersAtZeroAndTwo() {
		DetailActivity activity = open(2);
		assertEquals(activity.getString(R.string.txt_topic_2), text(activity, R.id.textView_detail_topic));
		assertEquals(4, ((ListView) activity.findViewById(R.id.listView_detail)).getAdapter().getCount());
		assertEquals(activity.getString(R.string.txt_tb_topic_1), text(row(activity, R.id.listView_detail, 0), R.id.textView_head_list_1));
		View third = row(activity, R.id.listView_detail, 2);
		assertEquals(activity.getString(R.string.txt_tb_topic_2), text(third, R.id.textView_head_list_2));
		// Row 3 hides the second header, so only a row that starts a section shows one.
		assertEquals(View.GONE, row(activity, R.id.listView_detail, 3).findViewById(R.id.textView_head_list_2).getVisibility());
		assertNotNull(((ImageView) third.findViewById(R.id.imageView_list)).getDrawable());
	}

	@Test
	public void donationAmountsToggleAndClear() {
		DetailActivity activity = open(3);
		assertEquals(activity.getString(R.string.txt_topic_3), text(activity, R.id.textView_detail_topic));
		ListAdapter amounts = ((ListView) activity.findViewById(R.id.listView_brj)).getAdapter();
		assertEquals(7, amounts.getCount());
		// Each amount item reads as a label, the figure with a thousands comma, and the currency
		// word, separated by spaces.
		assertEquals(activity.getString(R.string.txt_brj_3) + " 1,499 " + activity.getString(R.string.baht), amounts.getItem(5));
		assertTrue(text(activity, R.id.textView_brj_detail).startsWith("Donations help the temple"));
		assertTrue(text(activity, R.id.textView_brj_contact).startsWith("Wat Phra Baht Nam Phu"));

		// Tapping an amount sets the total to its figure and gives the row the highlight colour.
		// Tapping the same amount again brings the total back to 0.
		View amount = tapAmount(activity, 5);
		assertEquals("1,499", total(activity));
		assertEquals(0xFFDAA520, ((ColorDrawable) amount.getBackground()).getColor());
		tapAmount(activity, 5);
		assertEquals("0", total(activity));
		tapAmount(activity, 0);
		assertEquals("199", total(activity));
		// The close button resets both the shown total and SEND_SUBMIT to 0.
		activity.findViewById(R.id.button_detail_closed).performClick();
		assertEquals("0", total(activity));
		assertEquals("0", Configs.SEND_SUBMIT);
	}

	@Test
	public void sendSavesAmountAndPaymentNeedsPhoneState() {
		DetailActivity activity = open(3);
		// Seeds row 0 and points USER_ID at it, so the send button has a row to update.
		Sqldata store = new Sqldata(activity);
		store.InsertData(0, "A", "B", 1, "May", 2530, null, null, null, null, null, null, null, null, null, 0, null);
		Configs.USER_ID = 0;
		// With no amount chosen, send neither opens the payment dialog nor writes MPAY.
		activity.findViewById(R.id.button_detail_sended).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(store.GetAllData().get(0).get("MPAY"));

		// Once an amount is chosen, send stores the shown figure and today's date as
		// year-month-day. The month is counted from 1 and nothing is zero-padded. The payment
		// dialog opens afterwards.
		tapAmount(activity, 5);
		activity.findViewById(R.id.button_detail_sended).performClick();
		HashMap<String, String> row = store.GetAllData().get(0);
		assertEquals("1,499", row.get("MPAY"));
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH), row.get("DMY_PAY"));
		Dialog payment = ShadowDialog.getLatestDialog();
		assertTrue(payment.isShowing());

		// The credit card button starts nothing until READ_PHONE_STATE is granted. After that, the
		// last three digits of the device id, 809 here, become REF_NO and follow 14 digits in
		// TRANS_ID, and the operator name becomes MOBILE_NETWORK_TYPE.
		View creditCard = payment.findViewById(R.id.button_payment_4);
		creditCard.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("356938035643809");
		shadowOf(phone).setNetworkOperatorName("TestNet");
		creditCard.performClick();
		assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("809", Configs.REF_NO);
		assertTrue(Configs.TRANS_ID.matches("\\d{14}809"));
		assertEquals("TestNet", Configs.MOBILE_NETWORK_TYPE);
	}

	@Test
	public void postDataOpensPaymentPageAndKeepsToken() throws Exception {
		DetailActivity activity = open(3);
		Configs.TRANS_ID = "20261212101010809";
		// The stub gateway listens on the configured payment and status addresses, and stopping it
		// in finally frees them even when an assertion fails.
		PaymentGateway gateway = PaymentGateway.start(Configs.REQUEST_PAYMENT, Configs.REQUEST_STATUS);
		try {
			// PostData is called directly. The returned body holds the gateway's reply with its
			// markup escaped as entities, and the token issued for TRANS_ID must end up in
			// TOKEN_ID.
			String body = activity.PostData();
			assertTrue(body.contains("&lt;CODE&gt;100&lt;/CODE&gt;"));
			assertEquals(gateway.tokenOf(Configs.TRANS_ID), Configs.TOKEN_ID);
		} finally {
			gateway.stop();
		}
		// It must then start exactly one WebViewActivity and finish itself.
		assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
