/*
 * Pairs a scanned EAN code with the BarcodeProduct found for it, plus a mutable flag marking
 * whether the scan has been handled yet.
 */
package com.eldevex.albertheijn.ui.activity.scanner;

import com.eldevex.albertheijn.data.domain.products.BarcodeProduct;

public class BarcodeProductWrapper {

    private String ean;
    private BarcodeProduct barcodeProduct;
    /**
     * Starts false for every new wrapper; the constructor leaves it unset, so callers must mark it
     * themselves through setHandled.
     */
    private boolean handled = false;

    public BarcodeProductWrapper(final String ean, final BarcodeProduct barcodeProduct) {
        this.ean = ean;
        this.barcodeProduct = barcodeProduct;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public BarcodeProduct getBarcodeProduct() {
        return barcodeProduct;
    }

    public void setBarcodeProduct(BarcodeProduct barcodeProduct) {
        this.barcodeProduct = barcodeProduct;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
