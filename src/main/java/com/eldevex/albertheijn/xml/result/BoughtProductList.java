/*
 * Serializable result that pairs a list of bought products with a separately reported total count.
 */
package com.eldevex.albertheijn.xml.result;

import com.eldevex.albertheijn.data.domain.products.BoughtProduct;

import java.io.Serializable;
import java.util.List;

public interface BoughtProductList extends Serializable {

    public int getTotalCount();

    public List<BoughtProduct> getBoughtProducts();
}
