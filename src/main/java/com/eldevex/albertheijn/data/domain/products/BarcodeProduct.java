/*
 * Container for a product found by barcode; setProduct clears the old product's barcode back-link,
 * then points the new product back here.
 */
package com.eldevex.albertheijn.data.domain.products;

import java.io.Serializable;

public class BarcodeProduct extends ProductContainer implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 6492572336674674335L;
	
	@Override
	public void setProduct(Product product) {
		if(this.product != null){
			this.product.setBarcodeProductSource(null);
		}
		
		this.product = product;
		
		if(this.product != null){
			this.product.setBarcodeProductSource(this);
		}

	}

}
