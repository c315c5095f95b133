/*
 * Receives the purchase SDK's callbacks and turns a finished billing into game effects, using the
 * activity's buystatus field to know which item was being bought. onBillingFinish treats three
 * result codes as success and, depending on buystatus, unlocks the full mode in DB, revives the
 * player or grants a tool. On failure it returns to the menu or kills the player. onInitFinish
 * passes a readable reason to IAPHandler as an INIT_FINISH message, while query and unsubscribe
 * results are only printed. The empty apply and download hooks are there because
 * OnPurchaseListener declares them.
 */
package com.games.glhlg;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener
{
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private GameActivity context;

	public IAPListener(Context context, IAPHandler iapHandler)
	{
		this.context = (GameActivity) context;
		this.iapHandler = iapHandler;
	}

	private static int[] moneynum =
		{ 5, 10,15,20,25,40,70, 100 };
@Override
public void onAfterApply() 
{			
}
@Override
	public void onAfterDownload() {
	}
	@Override
	public void onBeforeApply() {
	}
@Override
	public void onBeforeDownload() {
	}

@Override
public void onBillingFinish(String code, HashMap orderInfo)
{
	Log.d(TAG, "billing finish, status code = " + code);
	String result = "订购结果：订购成功";
	iapHandler.obtainMessage(10001);
	// Any of these three codes counts as a completed purchase; every other code is a failure, and
	// its text comes from Purchase.getReason.
	if ("1030000".equalsIgnoreCase(code) || "1020000".equalsIgnoreCase(code)
			|| "1090003".equalsIgnoreCase(code))
	{
		if (orderInfo != null)
		{
	int tem=context.buystatus;
			// buystatus 0 sets full mode and saves DB at once, 1 revives, and 2 to 8 map onto
			// tools[0] to tools[6]. For example, buystatus 4 sets tools[2] and also zeroes field 6
			// of every window cell.
			switch (tem)
			{
			case 0:
				context.gameCanvas.hasbuy=1;
				DB.db.setGmode(1);
				DB.db.saveDB();
				break;
			case 1:
				context.gameCanvas.reLife();
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				context.gameCanvas.tools[tem-2]=1;
				if(tem==4)
				{
					for(int i=0;i<context.gameCanvas.window.length;i++)
						for(int j=0;j<context.gameCanvas.window.length;j++)
					  context.gameCanvas.window[i][j][6]=0;
				}
				break;
			}
			
		}

	}
	else
	{
		if (orderInfo != null)
		{
			int tem=context.buystatus;
			// On failure only statuses 0 and 1 have a fallback: a failed unlock returns to the
			// game menu and a failed revive ends the run through setDead, while tool statuses
			// change nothing.
			switch (tem)
			{
			case 0:
				
				context.showGameMenuCanvas();
				break;
			case 1:
				
				context.gameCanvas.setDead();
				break;
	
			}
			
		}
		result = "订购结果：" + Purchase.getReason(code);
	}

	System.out.println(result);
}

@Override
public void onInitFinish(String code)
{
	Log.d(TAG, "Init finish, status code = " + code);
	Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
	String result = "初始化结果：" + Purchase.getReason(code);
	msg.obj = result;
	msg.sendToTarget();
	}

@Override
	public void onQueryFinish(String code, HashMap orderInfo)
	{
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Only code 1050000 means the item is owned; LeftDay, OrderId and Paycode are appended
		// only when present and not blank.
		if (!"1050000".equals(code))
		{
			result = "查询结果：" + Purchase.getReason(code);
		}
		else
		{
			
			if (null != orderInfo)
			{
				String leftday = (String) orderInfo.get("LeftDay");
				if (null != leftday && leftday.trim().length() != 0)
					result += (",剩余时间 ： " + leftday);

				String orderID = (String) orderInfo.get("OrderId");
				if (null != orderID && orderID.trim().length() != 0)
					result += (",OrderID ： " + orderID);

				String paycode = (String) orderInfo.get("Paycode");
				if (null != paycode && paycode.trim().length() != 0)
					result += (",Paycode:" + paycode);
			}
		}
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(String code)
	{
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}

}
