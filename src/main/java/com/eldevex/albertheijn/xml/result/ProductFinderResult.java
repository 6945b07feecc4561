/*
 * Product search result that pairs found products with a separately reported total count.
 */
package com.eldevex.albertheijn.xml.result;

import com.eldevex.albertheijn.data.domain.products.ProductFinderProduct;

import java.util.List;

public interface ProductFinderResult {

    public int getTotalCount();

    public List<ProductFinderProduct> getProducts();
}
