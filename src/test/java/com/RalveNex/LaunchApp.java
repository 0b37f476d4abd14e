/*
 * Runs as a test so that Robolectric supplies the Android framework; the two PNGs are written
 * under target, relative to the working directory.
 */
package com.RalveNex;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part, as a home screen would. It places one clock widget, starts
 * the launcher activity, and writes the activity's window and the widget's view as PNGs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		int id = shadowOf(manager).createWidget(ClockyWidgetProvider.class, R.layout.widget_layout);
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

		save(activity.getWindow().getDecorView(), "target/screen.png");
		View widget = shadowOf(manager).getViewFor(id);
		// No host lays out the widget view, so it is given an exact 220 by 220 size before
		// drawing; otherwise its width and height stay zero and Bitmap.createBitmap rejects them.
		widget.measure(View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY));
		widget.layout(0, 0, 220, 220);
		save(widget, "target/widget.png");
	}

	static void save(View view, String path) throws Exception {
		// Draws the view at its laid-out size into an ARGB_8888 bitmap; PNG is lossless, so the
		// quality value 100 has no effect.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + path);
	}
}
