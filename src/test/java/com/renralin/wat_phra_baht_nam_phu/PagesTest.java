/*
 * Checks the closing screens. The button and system back on LastPageActivity and ReadPageActivity,
 * and system back on MoreActivity, must each start the main menu and finish the screen.
 */
package com.renralin.wat_phra_baht_nam_phu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	private static void assertOpensMenu(Activity activity) {
		assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Uses a fresh activity for each path, because the first one has already finished.
	 */
	private static void assertButtonAndBackOpenMenu(Class<? extends LastPageActivity> page) {
		Activity activity = Robolectric.setupActivity(page);
		activity.findViewById(R.id.button_tblast_back).performClick();
		assertOpensMenu(activity);
		activity = Robolectric.setupActivity(page);
		activity.onBackPressed();
		assertOpensMenu(activity);
	}

	@Test
	public void successPageShowsItsTextAndOpensMenu() {
		Activity activity = Robolectric.setupActivity(ReadPageActivity.class);
		View button = activity.findViewById(R.id.button_tblast_back);
		// The message is taken as the first child of the button's parent, so the layout must keep
		// the text ahead of the button in the same group.
		TextView text = (TextView) ((ViewGroup) button.getParent()).getChildAt(0);
		assertTrue(text.isShown());
		assertEquals(activity.getString(R.string.txt_readpage), text.getText().toString());
		assertButtonAndBackOpenMenu(ReadPageActivity.class);
	}

	@Test
	public void lastPageOpensMenu() {
		assertButtonAndBackOpenMenu(LastPageActivity.class);
	}

	@Test
	public void morePageLoadsItsAddressAndBackOpensMenu() {
		MoreActivity activity = Robolectric.setupActivity(MoreActivity.class);
		// The WebView must have loaded the more page's address on start.
		assertEquals("http://www.more-apps.example", shadowOf((WebView) activity.findViewById(R.id.webView_more)).getLastLoadedUrl());
		activity.onBackPressed();
		assertOpensMenu(activity);
	}
}
