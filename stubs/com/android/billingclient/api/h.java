// Stand-in for the store client's purchase record: the product (SKU) that was bought.
package com.android.billingclient.api;

public final class h {
    private String sku;

    /** The purchased product's SKU. */
    public String b() {
        return sku;
    }
}
