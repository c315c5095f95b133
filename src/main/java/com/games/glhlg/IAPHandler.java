/*
 * Runs on the main looper and logs the text of an init-finished message under LOGKEY; any other
 * message is ignored.
 */
package com.games.glhlg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calveRio.T;

public class IAPHandler extends Handler {
	public final String LOGKEY = "IAPHandler";
	
	public static final int INIT_FINISH = 10000;
	
	public IAPHandler() {
		super(Looper.getMainLooper());
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			T.logTag(LOGKEY, (String) msg.obj);
		}
	}
}
