package com.secneo.mmb;

import android.app.Application;

/**
 * Stand-in for the protection helper that unpacks the billing SDK: there is nothing to unpack
 * here, so install does nothing.
 */
public class Helper {
	public static void install(Application application) {
	}
}
