/*
 * Checks the widget's picture by sampling pixels: the skin at radius 100, the digits at radius
 * 170, and the hand colour along each hand's angle, each compared with the matching point of the
 * source drawables. The helpers are shared by the other test classes. One test places a widget
 * over saved choices; the other resets the static state as a new process would have it, fires the
 * scheduled alarm, and checks that the clock is redrawn from the saved choices and that they are
 * saved again unchanged.
 */
package com.RalveNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockyWidgetTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static int placeWidget() {
		return shadowOf(AppWidgetManager.getInstance(app())).createWidget(ClockyWidgetProvider.class, R.layout.widget_layout);
	}

	static void saveChoices(int skin, int hands, int digits) {
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("currentSkin", skin)
				.putInt("currentHands", hands).putInt("currentDigits", digits).commit();
	}

	/**
	 * Reads one pixel of the source picture for a 1-based choice, decoded from resources as the
	 * widget code decodes it.
	 */
	static int pixel(int[] pictures, int choice, int x, int y) {
		return BitmapFactory.decodeResource(app().getResources(), pictures[choice - 1]).getPixel(x, y);
	}

	/** The clock that the placed widget shows now. */
	static Bitmap widgetClock(int id) {
		ImageView view = (ImageView) shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** The point at radius r of the 415 px clock, at the angle in degrees clockwise from 12. */
	static int at(Bitmap clock, double degrees, double r) {
		double a = Math.toRadians(degrees);
		// The centre of a 415 px clock is 207.5, and y grows downward, so the cosine is
		// subtracted; for example 90 degrees at r 100 gives (307.5, 207.5), rounded to pixel (308,
		// 208).
		return clock.getPixel((int) Math.round(207.5 + r * Math.sin(a)), (int) Math.round(207.5 - r * Math.cos(a)));
	}

	/**
	 * Each channel may differ by up to 15, since the hands are drawn scaled and rotated with
	 * bitmap filtering, which blends colours; alpha is not compared.
	 */
	static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 16;
	}

	/** The minute and hour hands' angles at the given time. */
	static double[] angles(long millis) {
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(millis);
		int minute = time.get(Calendar.MINUTE);
		// Same formulas as the widget's drawing, but with exact division: at 3:30, HOUR 3 and
		// minute 30 give 180 degrees for the minute hand and 90 + 15 = 105 for the hour hand.
		return new double[] { 6 * minute, 30 * time.get(Calendar.HOUR) + minute / 2.0 };
	}

	static boolean handsAt(Bitmap clock, long millis, int colour) {
		double[] angles = angles(millis);
		// The minute hand is sampled at radius 150 and the hour hand nearer the centre at 80,
		// since the hour hand is drawn shorter.
		return near(colour, at(clock, angles[0], 150)) && near(colour, at(clock, angles[1], 80));
	}

	/** The skin and digits where no hand is, and the hands at the time of drawing: this minute or the last. */
	static void assertClock(Bitmap clock, int skin, int hands, int digits) {
		long now = System.currentTimeMillis();
		double[] angles = angles(now);
		// Tries 45, 135, 225 and 315 degrees until one lies at least 30 degrees from both hands;
		// each hand rules out an arc narrower than 60 degrees, so it blocks at most one of these
		// points 90 apart, and one of the four is always free.
		double free = 45;
		while (Math.abs(Math.IEEEremainder(free - angles[0], 360)) < 30 || Math.abs(Math.IEEEremainder(free - angles[1], 360)) < 30) {
			free += 90;
		}
		// Radius 100 is compared with the skin's centre pixel, and radius 170 with the digits
		// picture at (207, 37), which is 170 above its centre.
		assertEquals(pixel(SkinsListClass.skinsDrawablesList, skin, 207, 207), at(clock, free, 100));
		assertEquals(pixel(SkinsListClass.digitsDrawablesList, digits, 207, 37), at(clock, free, 170));
		int handColour = pixel(SkinsListClass.handsDrawablesList, hands, 207, 120);
		assertTrue("hands", handsAt(clock, now, handColour) || handsAt(clock, now - 60 * 1000, handColour));
	}

	@Test
	public void aPlacedWidgetShowsTheSavedChoicesAtTheCurrentTime() {
		saveChoices(3, 2, 4);
		assertClock(widgetClock(placeWidget()), 3, 2, 4);
	}

	@Test
	public void theMinuteTickRedrawsTheSavedChoicesAfterAProcessRestart() {
		int id = placeWidget();
		Robolectric.buildActivity(AboutActivity.class).setup();
		saveChoices(3, 2, 4);
		// A restarted process has the start values.
		ClockyWidgetProvider.curSkin = ClockyWidgetProvider.curHands = ClockyWidgetProvider.curDigits = 1;
		// A blank dial of the clock's size: the skin and digits samples only pass if the tick
		// rebuilds the dial from the saved choices instead of drawing on this one.
		AboutActivity.mergedDialBitmap = Bitmap.createBitmap(415, 415, Bitmap.Config.ARGB_8888);

		AlarmManager alarmManager = app().getSystemService(AlarmManager.class);
		assertEquals(60 * 1000, shadowOf(alarmManager).getScheduledAlarms().get(0).getIntervalMs());
		// Fires the alarm as the system would, then idles the main looper so the broadcast is
		// delivered to AlarmReceiver.
		shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).getScheduledAlarms().get(0));
		shadowOf(Looper.getMainLooper()).idle();

		assertClock(widgetClock(id), 3, 2, 4);
		// The saved values must still be 3, 2 and 4: each redraw saves the choices it holds, so a
		// redraw from the start values would have overwritten them with 1.
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app()).getInt("currentSkin", 0));
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app()).getInt("currentHands", 0));
		assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app()).getInt("currentDigits", 0));
	}
}
