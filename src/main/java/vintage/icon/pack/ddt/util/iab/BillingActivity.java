/*
 * Activity base giving subclasses billing: setupBilling creates a fresh IabHelper on each call
 * and, when setup succeeds and purchase is set, runs the purchase flow, whose outcome the shared
 * listener reports as a long toast.
 */
package vintage.icon.pack.ddt.util.iab;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import vintage.icon.pack.ddt.R;

public class BillingActivity extends AppCompatActivity {
    public IabHelper iabHelper;
    public final IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = (paid, sku) ->
            Toast.makeText(this, paid ? R.string.purchase_done : R.string.purchase_failed, Toast.LENGTH_LONG).show();

    /** Sets billing up with the store, then buys the product when purchase is set. */
    public void setupBilling(boolean purchase, String sku) {
        iabHelper = new IabHelper();
        if (iabHelper.startSetup() && purchase) {
            iabHelper.launchPurchaseFlow(this, sku, "inapp", purchaseFinishedListener, "");
        }
    }
}
