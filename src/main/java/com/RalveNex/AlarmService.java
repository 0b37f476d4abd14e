package com.RalveNex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

/** Schedules the minute tick that keeps the clock widgets on time. */
public class AlarmService {

	private final Context context;

	public AlarmService(Context context) {
		this.context = context;
	}

	/** A repeating alarm, every minute from now, broadcast to AlarmReceiver. */
	public void startAlarm() {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 and this intent give the same PendingIntent each time, so a second start
		// replaces the alarm instead of adding one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, pendingIntent);
	}
}
