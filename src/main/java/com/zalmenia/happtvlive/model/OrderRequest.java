package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

/**
 * A Play purchase sent for the server to credit: the order, the package bought, and the raw
 * purchase data with its signature.
 */
public class OrderRequest {
    @SerializedName("order_id")
    private String orderId;

    @SerializedName("item")
    private HpointItem item;

    @SerializedName("receipt")
    private String receipt;

    @SerializedName("signature")
    private String signature;

    public OrderRequest(String orderId, HpointItem item, String receipt, String signature) {
        this.orderId = orderId;
        this.item = item;
        this.receipt = receipt;
        this.signature = signature;
    }
}
