package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the billing SDK (not served by any registry): no billing service is reached and
 * every order answers unpaid. Only a test may switch it to paid, through setTestPaid.
 */
public class Purchase {
	public static final String INIT_OK = "100";
	public static final String UNPAID = "401";
	public static final String PAID = "1030000";

	private static final Purchase purchase = new Purchase();
	private static boolean testPaid = false;

	public static Purchase getInstance() {
		return purchase;
	}

	/** For tests only: makes order answer paid. */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(testPaid ? PAID : UNPAID, result);
	}

	public static String getReason(String code) {
		if (INIT_OK.equals(code))
			return "billing stand-in ready";
		if (PAID.equals(code))
			return "paid";
		if (UNPAID.equals(code))
			return "not paid: no billing service here";
		return "unknown code " + code;
	}
}
