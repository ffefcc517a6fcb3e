// Stand-in for the Play billing library's PurchaseData: the order id read from a receipt's JSON.
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData {

    public final String orderId;

    private PurchaseData(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Null when the JSON does not parse.
     */
    static PurchaseData parse(String responseData) {
        try {
            return new PurchaseData(new JSONObject(responseData).optString("orderId", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
