/*
 * Lazily created process-wide singleton that keeps no state; the public JSON constructor only
 * checks that a "type" string is present.
 */
package app.report;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingTransformer {

    private static volatile BillingTransformer dataRangersController;

    private BillingTransformer() {
    }

    // Requires a "type" field; throws JSONException when it is missing.
    public BillingTransformer(JSONObject jsonObject) throws JSONException {
        jsonObject.getString("type");
    }

    /**
     * Double-checked locking: the volatile field makes the unlocked first check see a fully built
     * instance, and the locked second check stops two threads both creating one.
     */
    public static BillingTransformer getInstance() {
        if (dataRangersController == null) {
            synchronized (BillingTransformer.class) {
                if (dataRangersController == null) {
                    dataRangersController = new BillingTransformer();
                }
            }
        }
        return dataRangersController;
    }
}
