/*
 * Checks the launcher activity in a simulated host: which page it opens on and whether it
 * schedules the minute tick, depending on whether it ran before; the notice it shows when no clock
 * widget is placed; and that its buttons finish it. Widget placement and the application come from
 * ClockyWidgetTest's helpers.
 */
package com.RalveNex;

import static com.RalveNex.ClockyWidgetTest.app;
import static com.RalveNex.ClockyWidgetTest.placeWidget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/**
	 * Creates, starts and resumes a new instance on each call, so a second call within a test sees
	 * the preferences that the first one wrote.
	 */
	static AboutActivity launch() {
		return Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	@Test
	public void theFirstLaunchOpensOnSkinsAndStartsTheTickOnce() {
		placeWidget();
		AlarmManager alarmManager = app().getSystemService(AlarmManager.class);
		AboutActivity first = launch();
		assertEquals(1, first.mViewPager.getCurrentItem());
		assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
		assertFalse(app().getSharedPreferences(AboutActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getBoolean("PrviPut", true));

		// The tick is cancelled through a PendingIntent built as AlarmService builds it, so the
		// empty schedule checked below shows that the second launch did not start it again.
		alarmManager.cancel(PendingIntent.getBroadcast(app(), 0, new Intent(app(), AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE));
		AboutActivity later = launch();
		assertEquals(0, later.mViewPager.getCurrentItem());
		assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());

		String[] titles = { "ALARM", "SKINS", "HANDS", "DIGITS" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], later.mViewPager.getAdapter().getPageTitle(i));
		}
	}

	@Test
	public void withNoWidgetANoticeAsksForOneAndItsButtonLeaves() {
		AboutActivity activity = launch();
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		assertEquals(app().getString(R.string.alert_message_add_widget), shadowOf(notice).getMessage());
		assertFalse(shadowOf(notice).isCancelable());

		// Idling the main looper after the tap runs any work the click posted before the
		// activity's finishing state is checked.
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withAWidgetThereIsNoNoticeAndSetAllAndBackLeave() {
		placeWidget();
		AboutActivity activity = launch();
		assertNull(ShadowDialog.getLatestDialog());
		activity.findViewById(R.id.setAllBtn).performClick();
		assertTrue(activity.isFinishing());

		AboutActivity again = launch();
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}
}
