package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.products.BarcodeProduct;
import com.eldevex.albertheijn.network.result.AppieError;

import java.util.Map;

/**
 * Notified by {@link com.eldevex.albertheijn.notification.NotificationCenter}; a listener registers for the
 * notifications it wants.
 */
public interface BarcodeListener {

    void receivedBarcodeError(Object sender, String ean, AppieError error);

    void receivedBarcodeProduct(Object sender, String ean, BarcodeProduct barcodeProduct);

    void receivedBarcodeRecipes(Object sender, Map<String, String> recipe);
}
