package com.eldevex.albertheijn.listener;

import com.eldevex.albertheijn.data.domain.products.ProductFinderProduct;
import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.xml.result.ProductFinderResult;

/**
 * Told by the {@code ProductFinderXmlParser} what a product search answer holds, as it is read: the
 * total count, each product, each filter, then the whole result; or that the search failed.
 */
public interface ProductFinderParseListener {

    void productsCountParsed(int totalItems);

    void productParsed(ProductFinderProduct product);

    void productsFilterCategoriesParsed(Filter filter);

    void productListParsed(ProductFinderResult result);

    void productFinderError(String message);
}
