/*
 * Stand-in for Google Mobile Ads' full-screen ad. There is no ad network here: the ad counts as
 * loaded once loadAd was called, and show() reports it closed at once, as a user closing it would.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdRequest request;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return request != null;
	}

	/**
	 * Calls onAdClosed at once here; the real ad first shows full screen.
	 */
	public void show() {
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
