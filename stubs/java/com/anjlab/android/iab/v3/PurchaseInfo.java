// Stand-in for the Play billing library's PurchaseInfo: a receipt's raw JSON, its signature and the data parsed from it.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {

    public final String responseData;
    public final String signature;
    public final PurchaseData purchaseData;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
        this.purchaseData = PurchaseData.parse(responseData);
    }
}
