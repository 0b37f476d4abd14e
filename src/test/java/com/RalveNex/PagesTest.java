/*
 * Drives each page of the activity with taps: the alarm page's intent to the system alarm clock,
 * choosing a skin, hands and digits, and the arrows between pages. A choice is checked in three
 * places: the item's background marking, the saved preference, and the static state, merged dial
 * or widget picture. For skins, items six to ten are not found by id and their grid cells take no
 * click.
 */
package com.RalveNex;

import static com.RalveNex.AboutActivityTest.launch;
import static com.RalveNex.ClockyWidgetTest.app;
import static com.RalveNex.ClockyWidgetTest.assertClock;
import static com.RalveNex.ClockyWidgetTest.pixel;
import static com.RalveNex.ClockyWidgetTest.placeWidget;
import static com.RalveNex.ClockyWidgetTest.widgetClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest {

	/** Taps an item and checks that it alone of its page is marked and that the choice is saved. */
	static void choose(Activity activity, int[] items, int choice, String key) {
		activity.findViewById(items[choice - 1]).performClick();
		assertMarked(activity, items, choice);
		assertEquals(choice, PreferenceManager.getDefaultSharedPreferences(app()).getInt(key, 0));
	}

	static void assertMarked(Activity activity, int[] items, int choice) {
		// Only the first five items are checked; the skin test below asserts that items six to ten
		// are not found by id.
		for (int i = 0; i < 5; i++) {
			int colour = ((ColorDrawable) activity.findViewById(items[i]).getBackground()).getColor();
			// Exactly the item at choice - 1 must carry the selected colour; choice 3 expects it
			// at index 2 and the transparent colour at 0, 1, 3 and 4.
			assertEquals(app().getColor(i == choice - 1 ? R.color.selected_skin_color : R.color.transparent_color), colour);
		}
	}

	@Test
	public void theAlarmPageSetsTheTypedAlarmInTheAlarmClock() {
		placeWidget();
		AboutActivity activity = launch();
		TimePicker picker = activity.findViewById(R.id.alarmTimePicker);
		picker.setHour(7);
		picker.setMinute(45);
		((EditText) activity.findViewById(R.id.alarmEditText)).setText("Wake up");
		activity.findViewById(R.id.alarmBtn).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlarmClock.ACTION_SET_ALARM, intent.getAction());
		assertEquals(7, intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
		assertEquals(45, intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
		assertEquals("Wake up", intent.getStringExtra(AlarmClock.EXTRA_MESSAGE));
		// EXTRA_SKIP_UI must be present and false; with the default true, a missing extra also
		// fails the check.
		assertFalse(intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, true));

		// With activity checking on, Robolectric only resolves intents to registered activities
		// and none handles ACTION_SET_ALARM, so the second tap's start fails and the error toast
		// must appear.
		shadowOf(app()).checkActivities(true);
		activity.findViewById(R.id.alarmBtn).performClick();
		assertEquals(app().getString(R.string.set_alarm_error_string), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSkinIsChosenMarkedAndShownAndLockedOnesTakeNoTap() {
		int id = placeWidget();
		AboutActivity activity = launch();
		ViewGroup grid = activity.findViewById(R.id.tab2);
		// Indices 5 to 9 are the skins without ids; performClick returns false when no click
		// listener ran, so these cells ignore taps.
		for (int i = 5; i < 10; i++) {
			assertNull(activity.findViewById(SkinsListClass.skinsList[i]));
			assertFalse(grid.getChildAt(i).performClick());
		}

		choose(activity, SkinsListClass.skinsList, 3, "currentSkin");
		assertEquals(3, ClockyWidgetProvider.curSkin);
		// The dial is rebuilt at once: skin 3 at its centre, with digits still at choice 1 near
		// the top.
		assertEquals(pixel(SkinsListClass.skinsDrawablesList, 3, 207, 207), AboutActivity.mergedDialBitmap.getPixel(207, 207));
		assertEquals(pixel(SkinsListClass.digitsDrawablesList, 1, 207, 37), AboutActivity.mergedDialBitmap.getPixel(207, 37));
		assertClock(widgetClock(id), 3, 1, 1);

		// A fresh launch must show the same skin marked.
		assertMarked(launch(), SkinsListClass.skinsList, 3);
	}

	@Test
	public void handsAreChosenMarkedAndShown() {
		int id = placeWidget();
		AboutActivity activity = launch();
		choose(activity, SkinsListClass.handsList, 2, "currentHands");
		assertEquals(2, ClockyWidgetProvider.curHands);
		assertClock(widgetClock(id), 1, 2, 1);
	}

	@Test
	public void digitsAreChosenMarkedAndBuiltIntoTheDial() {
		placeWidget();
		AboutActivity activity = launch();
		activity.mViewPager.setCurrentItem(3);
		choose(activity, SkinsListClass.digitsList, 4, "currentDigits");
		assertEquals(4, ClockyWidgetProvider.curDigits);
		// The skin stays at choice 1 and the digits become choice 4, read from the merged dial.
		assertEquals(pixel(SkinsListClass.skinsDrawablesList, 1, 207, 207), AboutActivity.mergedDialBitmap.getPixel(207, 207));
		assertEquals(pixel(SkinsListClass.digitsDrawablesList, 4, 207, 37), AboutActivity.mergedDialBitmap.getPixel(207, 37));
	}

	@Test
	public void eachArrowMovesToItsNeighbouringPage() {
		placeWidget();
		AboutActivity activity = launch();
		// Pairs of arrow and the page index expected after tapping it; each step starts where the
		// previous one ended, beginning on page 1, where a first launch opens, so every arrow
		// tapped is on the page shown.
		int[][] arrows = { { R.id.skinLeftBtn, 0 }, { R.id.alarmRightBtn, 1 }, { R.id.skinRightBtn, 2 },
				{ R.id.handsRightBtn, 3 }, { R.id.digitsLeftBtn, 2 }, { R.id.handsLeftBtn, 1 } };
		for (int[] arrow : arrows) {
			activity.findViewById(arrow[0]).performClick();
			assertEquals(arrow[1], activity.mViewPager.getCurrentItem());
		}
	}
}
