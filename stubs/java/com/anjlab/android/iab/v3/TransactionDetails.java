// Stand-in for the Play billing library's TransactionDetails: a purchase's receipt; only tests build one, as the stand-in sells nothing.
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
