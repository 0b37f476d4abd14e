package com.RalveNex;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/** The minute tick that AlarmService schedules: it moves the hands of every placed clock. */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The widgets are redrawn as on a system update, from the saved choices, so that a
		// restarted process neither shows nor saves its start values.
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// onUpdate does not read these ids; updateMyWidgets looks up every placed clock itself.
		new ClockyWidgetProvider().onUpdate(context, manager,
				manager.getAppWidgetIds(new ComponentName(context, ClockyWidgetProvider.class)));
	}

	/** A new bitmap of bmp1's size: bmp1, with bmp2 drawn over it at its top left corner. */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverlay);
		// Drawn in this order so that bmp2 lies on top; any part of bmp2 past bmp1's size is cut
		// off.
		canvas.drawBitmap(bmp1, 0, 0, null);
		canvas.drawBitmap(bmp2, 0, 0, null);
		return bmOverlay;
	}

	/** The bitmap scaled to newHeight dp, its aspect ratio kept. */
	public static Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) {
		float densityMultiplier = context.getResources().getDisplayMetrics().density;
		int h = (int) (newHeight * densityMultiplier);
		// Example: density 2 and newHeight 100 give h = 200; a 400 x 300 photo then gives w = 266,
		// the fraction cut off.
		int w = (int) (h * photo.getWidth() / ((double) photo.getHeight()));
		return Bitmap.createScaledBitmap(photo, w, h, true);
	}
}
