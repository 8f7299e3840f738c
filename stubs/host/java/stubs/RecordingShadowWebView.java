package stubs;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Host stand-in: Robolectric's WebView ignores postUrl. This shadow records the address and the
 * bytes posted, and loads nothing. Registered for the tests in robolectric.properties.
 */
@Implements(WebView.class)
public class RecordingShadowWebView extends ShadowWebView {
	private String postedUrl;
	private byte[] postedData;

	/**
	 * Android's WebView would send a POST and load the reply, but this only keeps the last call's
	 * arguments.
	 */
	@Implementation
	protected void postUrl(String url, byte[] postData) {
		postedUrl = url;
		postedData = postData;
	}

	public String getPostedUrl() {
		return postedUrl;
	}

	public byte[] getPostedData() {
		return postedData;
	}
}
