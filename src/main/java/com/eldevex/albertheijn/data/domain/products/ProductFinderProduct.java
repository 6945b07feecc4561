/*
 * Container for a product found through category browsing, carrying main and sub category ids and
 * names that default to empty strings. setProduct keeps the product's finder back-link pointing at
 * the container that currently holds it.
 */
package com.eldevex.albertheijn.data.domain.products;

import java.io.Serializable;

public class ProductFinderProduct extends ProductContainer implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -8309780463845116717L;
	private String mainCategoyId = "";
	private String mainCategoy = "";
	private String subCategoyId = "";
	private String subCategoy = "";

	public ProductFinderProduct() {}

	public String getMainCategoyId() {
		return mainCategoyId;
	}

	public void setMainCategoyId(String mainCategoyId) {
		this.mainCategoyId = mainCategoyId;
	}

	public String getMainCategoy() {
		return mainCategoy;
	}

	public void setMainCategoy(String mainCategoy) {
		this.mainCategoy = mainCategoy;
	}

	public String getSubCategoyId() {
		return subCategoyId;
	}

	public void setSubCategoyId(String subCategoyId) {
		this.subCategoyId = subCategoyId;
	}

	public String getSubCategoy() {
		return subCategoy;
	}

	public void setSubCategoy(String subCategoy) {
		this.subCategoy = subCategoy;
	}

	@Override
	public void setProduct(Product product) {
		// Drop the old product's back-link before replacing it, so it no longer reports
		// isProductFinderProduct.
		if(this.product != null){
			this.product.setProductFinderSource(null);
		}
		
		this.product = product;
		
		// Set the reverse link last, once the field holds the new product; null input skips this
		// step.
		if(this.product != null){
			this.product.setProductFinderSource(this);
		}
	}

	

}
