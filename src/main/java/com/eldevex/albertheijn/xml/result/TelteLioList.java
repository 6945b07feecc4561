/*
 * Serializable holder for a total count, a list of bought products and a list of bonus products.
 * Both lists are null until their setters run. The count is set independently and is not derived
 * from either list. The setters are named setBoughtProductList and setBonusProductsList, while the
 * getters drop "List".
 */
package com.eldevex.albertheijn.xml.result;

import com.eldevex.albertheijn.data.domain.products.BoughtProduct;
import com.eldevex.albertheijn.data.domain.products.Product;

import java.io.Serializable;
import java.util.List;

public class TelteLioList implements Serializable {
	
	private static final long serialVersionUID = -1577487696910169672L;

    private int totalCount;
    private List<BoughtProduct> boughtProducts;
    private List<Product> bonusProducts;

	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public List<BoughtProduct> getBoughtProducts() {
		return boughtProducts;
	}
	public void setBoughtProductList(List<BoughtProduct> boughtProducts) {
		this.boughtProducts = boughtProducts;
	}
    public List<Product> getBonusProducts() { return bonusProducts; }
    public void setBonusProductsList(List<Product> bonusProducts) {
        this.bonusProducts = bonusProducts;
    }

	
}
