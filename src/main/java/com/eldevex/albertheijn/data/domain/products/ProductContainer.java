package com.eldevex.albertheijn.data.domain.products;

import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.io.Serializable;

public abstract class ProductContainer implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2244108021462804071L;

	protected Product product;

	/**
	 * Kept with the container so the value can be put back on the product after deserialization.
	 */
	protected String salesUnitSize;
	
	/**
	 * Gets the product
	 *
	 * @return the product
	 */
	public Product getProduct() {
		return product;
	}

	/**
	 * Implementations must clear the back-link on the old product and set it on the new one so the
	 * product's source field stays consistent.
	 */
	public abstract void setProduct(Product product);
	
	/**
	 * Gets the product title
	 * 
	 * @return the product title
	 */
	public String getTitle() {
		return product != null ? product.getTitle() : null;
	}

	/**
	 * Gets the product's ImageInfo with the given width and height.
	 * 
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 * @return the ImageInfo or null
	 */
	public ImageInfo getImageWithSize(final int width, final int height) {
		return product != null ? product.getImageWithSize(width, height) : null;
	}

	public ImageInfo getLargeImage() {
		return product != null ? product.getLargeImage() : null;
	}

	public ImageInfo getThumbImage() {
		return product != null ? product.getThumbImage() : null;
	}


	// Passes the stored sales unit size on to the product after deserialization
	private Object readResolve(){
		// Assumes the product is present whenever a sales unit size was stored; a null product
		// here throws.
		if(salesUnitSize != null){
			getProduct().setSalesUnitSize(salesUnitSize);
		}
		return this;
	}
}
