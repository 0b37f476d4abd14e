/* Stand-in for Google Play services' check: this stand-in is the services, so they are there. */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		// Always SUCCESS here; the real check can report services missing.
		return ConnectionResult.SUCCESS;
	}
}
