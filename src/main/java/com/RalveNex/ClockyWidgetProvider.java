package com.RalveNex;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.Calendar;

/**
 * The home-screen clock: the chosen skin with the chosen digits over it, and the chosen hands
 * at the current time.
 */
public class ClockyWidgetProvider extends AppWidgetProvider {

	// The current choices, 1-based, as indices into SkinsListClass' lists plus one.
	public static int curSkin = 1;
	public static int curHands = 1;
	public static int curDigits = 1;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The process may be new, with the choices and the dial at their start values: read the
		// saved choices back and rebuild the dial from them.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		// With nothing saved, each choice is 1, the first item of its list.
		curSkin = sharedPref.getInt("currentSkin", 1);
		curHands = sharedPref.getInt("currentHands", 1);
		curDigits = sharedPref.getInt("currentDigits", 1);

		Resources res = context.getResources();
		// The dial, skin with digits, is built only here; each tick draws the hands on a copy of
		// it.
		AboutActivity.mergedDialBitmap = AlarmReceiver.overlay(
				BitmapFactory.decodeResource(res, SkinsListClass.skinsDrawablesList[curSkin-1]),
				BitmapFactory.decodeResource(res, SkinsListClass.digitsDrawablesList[curDigits-1]));
		updateMyWidgets(context);
	}

	/** Saves the choices, then shows the clock at the current time on every placed widget. */
	public static void updateMyWidgets(Context context) {
		// Written on every call, so the choices must hold the saved values by now; onUpdate reads
		// them back first for that reason.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("currentSkin", curSkin)
				.putInt("currentHands", curHands)
				.putInt("currentDigits", curDigits)
				.apply();

		Bitmap dial = AboutActivity.mergedDialBitmap;
		Bitmap clock = Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(clock);
		canvas.drawBitmap(dial, 0, 0, null);

		Bitmap hand = BitmapFactory.decodeResource(context.getResources(),
				SkinsListClass.handsDrawablesList[curHands-1]);
		Calendar now = Calendar.getInstance();
		// HOUR runs 0 to 11. At 3:40 the hour hand stands at 30 * 3 + 40 / 2 = 110 degrees, the
		// minute hand at 6 * 40 = 240.
		int minute = now.get(Calendar.MINUTE);
		// The hour hand is the same picture drawn shorter.
		drawHand(canvas, hand, 30 * now.get(Calendar.HOUR) + minute / 2f, 0.65f);
		drawHand(canvas, hand, 6 * minute, 1f);

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		views.setImageViewBitmap(R.id.widgetImage, clock);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, ClockyWidgetProvider.class)), views);
	}

	/** Draws a hand, which points at 12 from its picture's centre, turned about the dial's centre. */
	private static void drawHand(Canvas canvas, Bitmap hand, float degrees, float length) {
		Matrix matrix = new Matrix();
		// Centre the picture on the origin before turning it, or it would swing about its corner;
		// only then move it to the dial's centre.
		matrix.setTranslate(-hand.getWidth() / 2f, -hand.getHeight() / 2f);
		matrix.postScale(length * canvas.getWidth() / hand.getWidth(), length * canvas.getHeight() / hand.getHeight());
		matrix.postRotate(degrees);
		matrix.postTranslate(canvas.getWidth() / 2f, canvas.getHeight() / 2f);
		canvas.drawBitmap(hand, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
	}
}
