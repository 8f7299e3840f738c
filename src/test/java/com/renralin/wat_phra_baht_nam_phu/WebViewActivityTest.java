/*
 * Exercises WebViewActivity, the payment page: the form it posts to the gateway and what pressing
 * back does after the status check. A recording shadow stands in for the WebView, so tests read
 * the posted address and body from it. A stub gateway, or a plain HttpServer on the status port,
 * answers the checks. Back sends a status request whose result appears later in a dialog, and the
 * next screen depends on that result.
 */
package com.renralin.wat_phra_baht_nam_phu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.renralin.wat_phra_baht_nam_phu.util.Configs;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.PaymentGateway;
import stubs.RecordingShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private static RecordingShadowWebView page(WebViewActivity activity) {
		return Shadow.extract(activity.findViewById(R.id.webview));
	}

	/** Opens the payment screen and sends what its WebView posted to the gateway, as a device's page load would. */
	private static WebViewActivity openPaymentPage(String transid) throws Exception {
		Configs.TRANS_ID = transid;
		WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
		// Replaying the post lets the stub gateway see the transaction before markPaid or a status
		// check asks about it.
		HttpURLConnection order = (HttpURLConnection) new URL(page(activity).getPostedUrl()).openConnection();
		order.setDoOutput(true);
		order.getOutputStream().write(page(activity).getPostedData());
		order.getInputStream().readAllBytes();
		return activity;
	}

	/** Presses back and waits for the status check to show its dialog. */
	private static String backForStatus(WebViewActivity activity) throws InterruptedException {
		activity.onBackPressed();
		// Polls up to 200 times with 50 ms sleeps, about 10 seconds in all, because the status
		// reply arrives later. Idling the main looper lets the posted dialog appear, and the
		// result dialog is recognised by its txt_dialog view.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog.findViewById(R.id.txt_dialog) != null) {
				return ((TextView) dialog.findViewById(R.id.txt_dialog)).getText().toString();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no status dialog");
	}

	private static String next(WebViewActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void pageIsSentTheOrderForm() {
		// These shared values fill the form fields; Msisdn stays empty in the expected body.
		Configs.TRANS_ID = "20261212101010809";
		Configs.REF_NO = "809";
		Configs.MOBILE_NETWORK_TYPE = "TestNet";
		Configs.SEND_SUBMIT = "1,499";
		WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
		assertEquals(Configs.REQUEST_PAYMENT, page(activity).getPostedUrl());
		// Values are joined without encoding, so the comma in 1,499 is posted as it is.
		assertEquals("Srv_Key=merchant-key&Srv_Type=merchant&ProductName=Merit&Transid=20261212101010809&Channel=CC"
				+ "&Refno=809&Msisdn=&Ntype=TestNet&Price=1,499&Extra=none", new String(page(activity).getPostedData()));

		WebView view = activity.findViewById(R.id.webview);
		// A page alert, such as a declined card, must not make the WebView load another address.
		page(activity).getWebChromeClient().onJsAlert(view, Configs.REQUEST_PAYMENT, "Card declined", null);
		assertNull(page(activity).getLastLoadedUrl());
	}

	@Test
	public void statusRoutesUnpaidToLastPageAndPaidToReadPage() throws Exception {
		// Unpaid leads to LastPageActivity and finishes. A transaction the gateway has marked paid
		// leads to ReadPageActivity. Exactly one screen starts in each case.
		PaymentGateway gateway = PaymentGateway.start(Configs.REQUEST_PAYMENT, Configs.REQUEST_STATUS);
		try {
			WebViewActivity unpaid = openPaymentPage("T-unpaid");
			assertEquals(unpaid.getString(R.string.status_false), backForStatus(unpaid));
			assertEquals(LastPageActivity.class.getName(), next(unpaid));
			assertNull(shadowOf(unpaid).getNextStartedActivity());
			assertTrue(unpaid.isFinishing());

			WebViewActivity paid = openPaymentPage("T-paid");
			assertTrue(gateway.markPaid("T-paid"));
			assertEquals(paid.getString(R.string.status_true), backForStatus(paid));
			assertEquals(ReadPageActivity.class.getName(), next(paid));
			assertNull(shadowOf(paid).getNextStartedActivity());
		} finally {
			gateway.stop();
		}
	}

	/**
	 * Counts retry prompts among all dialogs shown so far, identified by their txt_dialog message.
	 */
	private static int retryDialogs(WebViewActivity activity) {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && activity.getString(R.string.txt_dialog).equals(shadowOf((AlertDialog) dialog).getMessage())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void otherOrUnreadableStatusAsksToRetry() throws Exception {
		// Binds to the port of REQUEST_STATUS and always answers PENDING, a status that is neither
		// paid nor unpaid.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", URI.create(Configs.REQUEST_STATUS).getPort()), 0);
		server.createContext("/", exchange -> {
			byte[] body = "<Status>PENDING</Status>\n".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// Yes on the retry prompt reopens DetailActivity and No goes to LastPageActivity. The
			// count grows by one each pass because shown dialogs accumulate.
			int[] answers = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
			String[] screens = {DetailActivity.class.getName(), LastPageActivity.class.getName()};
			for (int i = 0; i < 2; i++) {
				WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
				assertEquals(activity.getString(R.string.status_error), backForStatus(activity));
				AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals(activity.getString(R.string.txt_dialog), shadowOf(retry).getMessage());
				assertEquals(i + 1, retryDialogs(activity));
				retry.getButton(answers[i]).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(screens[i], next(activity));
			}
		} finally {
			server.stop(0);
		}

		// With the server stopped the request fails, which also shows the error status and a third
		// retry prompt.
		WebViewActivity offline = Robolectric.setupActivity(WebViewActivity.class);
		assertEquals(offline.getString(R.string.status_error), backForStatus(offline));
		assertEquals(3, retryDialogs(offline));
	}
}
