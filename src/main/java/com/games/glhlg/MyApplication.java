/*
 * Application subclass that calls Helper.install on itself as soon as the base context is
 * attached, after super.attachBaseContext.
 */
package com.games.glhlg;

import android.app.Application;
import android.content.Context;

import com.secneo.mmb.Helper;

public class MyApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(MyApplication.this);
	}
}
