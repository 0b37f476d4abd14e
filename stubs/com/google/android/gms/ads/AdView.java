/*
 * Stand-in for Google Mobile Ads' banner, which no registry here serves. There is no ad network:
 * it is a plain coloured banner that keeps the last request it was given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF546E7A);
	}

	/**
	 * Only keeps the request here; the real banner fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
