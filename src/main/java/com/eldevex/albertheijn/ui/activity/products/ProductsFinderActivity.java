/*
 * Product search results screen. On creation it asks ProductsManager to search for the term and
 * filters passed as extras, with page size 25 and page argument 1. It lists each product's title
 * as the parser reports it. As the ProductFinderParseListener only the per-product callback acts,
 * and the count, filter, whole-list and error callbacks do nothing. Tracked as product_finder.
 */
package com.eldevex.albertheijn.ui.activity.products;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eldevex.albertheijn.data.domain.products.ProductFinderProduct;
import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.data.manager.ProductsManager;
import com.eldevex.albertheijn.listener.ProductFinderParseListener;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.xml.result.ProductFinderResult;
import com.google.inject.Inject;

import java.util.HashMap;

import roboguice.inject.InjectExtra;

public class ProductsFinderActivity extends AbstractBaseActivity implements ProductFinderParseListener {

    public static final String TITLE = "title";
    public static final String SEARCH_FROM_BROWSING = "searchFromBrowsing";
    public static final String SEARCH_TERM = "searchTerm";
    public static final String FILTERS = "filters";
    private static final int PAGE_SIZE = 25;

    @Inject
    private ProductsManager productsManager;

    @InjectExtra(value = TITLE, optional = true)
    private String title;

    @InjectExtra(value = SEARCH_TERM, optional = true)
    private String searchTerm;

    /**
     * Null when no filters extra was given; it is passed on to searchProducts as it is.
     */
    @InjectExtra(value = FILTERS, optional = true)
    private HashMap<String, String> filters;

    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (title != null) {
            setTitle(title);
        }
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        // A missing or empty term starts no search, and the list stays empty.
        if (searchTerm != null && searchTerm.length() > 0) {
            productsManager.searchProducts(searchTerm, filters, PAGE_SIZE, 1, this);
        }
    }

    @Override
    public void productsCountParsed(int totalItems) {
    }

    @Override
    public void productParsed(final ProductFinderProduct product) {
        // Adapter changes notify the ListView, which may be touched only from the UI thread, so
        // each add is run there whatever thread the parser calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.add(product.getTitle());
            }
        });
    }

    @Override
    public void productsFilterCategoriesParsed(Filter filter) {
    }

    @Override
    public void productListParsed(ProductFinderResult result) {
    }

    @Override
    public void productFinderError(String message) {
    }

    @Override
    protected String googleAnalyticsName() {
        return "product_finder";
    }
}
