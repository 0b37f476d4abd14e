/*
 * Stand-in for the support library's PagerTabStrip, which support-v4 r7 (the one served) lacks:
 * r7's PagerTitleStrip with an indicator under the current title and the titles' size and alpha.
 * Its children are the previous, current and next titles, in that order.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PagerTabStrip extends PagerTitleStrip {

	private final Paint indicatorPaint = new Paint();

	public PagerTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public void setTabIndicatorColor(int color) {
		indicatorPaint.setColor(color);
		invalidate();
	}

	public void setTextSize(int unit, float size) {
		for (int i = 0; i < 3; i++) {
			((TextView) getChildAt(i)).setTextSize(unit, size);
		}
	}

	public void setNonPrimaryAlpha(float alpha) {
		int color = ((TextView) getChildAt(1)).getCurrentTextColor() & 0xFFFFFF | (int) (alpha * 255) << 24;
		((TextView) getChildAt(0)).setTextColor(color);
		((TextView) getChildAt(2)).setTextColor(color);
	}

	@Override
	void updateTextPositions(int position, float positionOffset) {
		super.updateTextPositions(position, positionOffset);
		// The titles moved: draw the indicator under the current one again.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View current = getChildAt(1);
		float thickness = 3 * getResources().getDisplayMetrics().density;
		canvas.drawRect(current.getLeft(), getHeight() - thickness, current.getRight(), getHeight(), indicatorPaint);
	}
}
