/* Stand-in for Google Mobile Ads' listener: the one event that the app listens for. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
