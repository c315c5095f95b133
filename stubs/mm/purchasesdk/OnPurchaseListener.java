package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the billing SDK's listener (the SDK is not served by any registry): the callbacks
 * IAPListener overrides.
 */
public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(String code, HashMap orderInfo);

	void onInitFinish(String code);

	void onQueryFinish(String code, HashMap orderInfo);

	void onUnsubscribeFinish(String code);
}
