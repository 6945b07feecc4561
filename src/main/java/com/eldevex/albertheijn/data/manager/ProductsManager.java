/*
 * Contract for product queries: new products, previously bought products, bonus promotions,
 * barcode lookup, search and categories. Every call except getProductFinderSuggestions returns
 * void. searchProducts is the only call that takes its listener as an argument.
 */
package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.products.ProductSort;
import com.eldevex.albertheijn.listener.ProductFinderParseListener;

import java.util.HashMap;
import java.util.List;

/**
 * The Products manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.ProductsManagerImpl}.
 */
public interface ProductsManager {

    void getNewProducts();

    void getProductsBoughtBefore(int offset, int maxResults, ProductSort sort, boolean sortReverse);

    void getBonusPromotions();

    /**
     * Overload of getBonusPromotions that takes a flag about a task already running.
     */
    void getBonusPromotions(boolean cancelRunningTask);

    void getProductFromBarcode(String barcode);

    void searchProducts(String searchTerm, HashMap<String, String> filters, int maxResults, int page, ProductFinderParseListener productFinderParseListener);

    List<String> getProductFinderSuggestions(String query, int maxResults);

    void getTelteLio(String hint, int limit);

    void getProductsCategories(int level, String filterTitle);
}
