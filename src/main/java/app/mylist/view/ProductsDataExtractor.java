/*
 * Reads the HashMap stored under add_multiple_products_data with the typed getSerializable added
 * in API 33; the result is null if the key is absent.
 */
package app.mylist.view;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

public final class ProductsDataExtractor {
    public static Serializable getProductsData(Bundle bundle) {
        return bundle.getSerializable("add_multiple_products_data", HashMap.class);
    }
}
