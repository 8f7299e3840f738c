/*
 * Starts MainMenuActivity under Robolectric and checks its buttons, the about panel, the exit
 * prompt and the side effects of the topic buttons. Each topic button is checked through the view
 * intent it fires. That intent names the topic's page address and must resolve to
 * InformationActivity through the manifest, while the topic name and number go into Configs for
 * the next screen to read.
 */
package com.renralin.wat_phra_baht_nam_phu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renralin.wat_phra_baht_nam_phu.util.Configs;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
	/**
	 * The three topic buttons come first, then the about button.
	 * topicButtonsKeepTopicAndOpenTheirPage uses the first three by index, so this order matters.
	 */
	private final int[] menu = {R.id.button_mainmenu_1, R.id.button_mainmenu_2, R.id.button_mainmenu_3, R.id.button_mainmenu_info};

	@Test
	public void launcherStartsMenuWithItsButtonsLogFolderAndTracking() {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the launcher intent from the manifest checks that the menu is the app's entry
		// screen.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainMenuActivity.class.getName(), launcher.getComponent().getClassName());
		ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class, launcher).setup();
		for (int id : menu) {
			assertTrue(controller.get().findViewById(id).isShown());
		}
		assertFalse(controller.get().findViewById(R.id.linear_layout_info).isShown());
		// Starting the menu must leave the log folder in place.
		assertTrue(new File(Configs.PATH_LOG).isDirectory());
		// Stopping the controller triggers the tracker's stop call; its log tag records the start
		// and then the stop, in that order.
		controller.stop();
		assertEquals("activityStart MainMenuActivity", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
		assertEquals("activityStop MainMenuActivity", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}

	@Test
	public void topicButtonsKeepTopicAndOpenTheirPage() {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		int[] texts = {R.string.txt_menu_1, R.string.txt_menu_2, R.string.txt_menu_3};
		String[] pages = {Configs.PATH_MENU_01, Configs.PATH_MENU_02, Configs.PATH_MENU_03};
		for (int i = 0; i < 3; i++) {
			activity.findViewById(menu[i]).performClick();
			assertEquals(activity.getString(texts[i]), Configs.INFORMATION_TOPIC);
			assertEquals(i + 1, Configs.INFORMATION_TOPIC_NUMBER);
			// The started intent is a VIEW with the topic's address as its data, and the package
			// manager must resolve it to InformationActivity.
			Intent page = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
			assertEquals(InformationActivity.class.getName(), activity.getPackageManager().resolveActivity(page, 0).activityInfo.name);
		}
	}

	@Test
	public void aboutPanelDisablesMenuUntilBack() {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		View back = activity.findViewById(R.id.button_back);
		// While the about panel shows, all four menu buttons are disabled. Back hides the panel
		// and itself and enables the buttons again.
		activity.findViewById(R.id.button_mainmenu_info).performClick();
		assertTrue(activity.findViewById(R.id.linear_layout_info).isShown());
		assertTrue(back.isShown());
		for (int id : menu) {
			assertFalse(activity.findViewById(id).isEnabled());
		}
		back.performClick();
		assertFalse(activity.findViewById(R.id.linear_layout_info).isShown());
		assertFalse(back.isShown());
		for (int id : menu) {
			assertTrue(activity.findViewById(id).isEnabled());
		}
	}

	@Test
	public void backAsksBeforeExitAndNoKeepsMenu() {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.dia_txt1), shadowOf(dialog).getMessage());
		// Choosing No only dismisses the prompt. The looper is idled so the click handler has run
		// before the checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
