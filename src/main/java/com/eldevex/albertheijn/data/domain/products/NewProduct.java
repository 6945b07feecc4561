/*
 * Container for a product listed as new, with short and long descriptions that start empty rather
 * than null; setProduct moves the product's new-product back-link to whichever product it now
 * holds.
 */
package com.eldevex.albertheijn.data.domain.products;

import java.io.Serializable;

public class NewProduct extends ProductContainer implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -7211311704921829411L;

	private String shortDescription = "";
	private String longDescription = "";
	

	public NewProduct() {
		
	}

	
	public String getShortDescription() {
		return shortDescription;
	}

	
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	
	public String getLongDescription() {
		return longDescription;
	}

	
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	@Override
	public void setProduct(Product product) {
		// Unlinking the previous product first stops its isNewProduct from staying true.
		if(this.product != null){
			this.product.setNewProductSource(null);
		}
		
		this.product = product;
		
		if(this.product != null){
			this.product.setNewProductSource(this);
		}		
	}

}
