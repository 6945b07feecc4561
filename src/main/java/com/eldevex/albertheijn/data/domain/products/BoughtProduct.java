/*
 * Container for a previously bought product that also holds bonus start and end dates, both null
 * until set. setProduct keeps the two-way link with the product consistent.
 */
package com.eldevex.albertheijn.data.domain.products;

import java.io.Serializable;
import java.util.Date;

public class BoughtProduct extends ProductContainer implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 4161222627121156133L;

	private Date bonusEndDate = null;
	private Date bonusStartDate = null;
	

	/**
	 * @return the bonusEndDate
	 */
	public Date getBonusEndDate() {
		return bonusEndDate;
	}


	/**
	 * @param bonusEndDate the bonusEndDate to set
	 */
	public void setBonusEndDate(Date bonusEndDate) {
		this.bonusEndDate = bonusEndDate;
	}


	/**
	 * @return the bonusStartDate
	 */
	public Date getBonusStartDate() {
		return bonusStartDate;
	}


	/**
	 * @param bonusStartDate the bonusStartDate to set
	 */
	public void setBonusStartDate(Date bonusStartDate) {
		this.bonusStartDate = bonusStartDate;
	}

	@Override
	public void setProduct(Product product) {
		// Clear the old product's back-link first, or it would still report itself as previously
		// bought.
		if(this.product != null){
			this.product.setBoughtProductSource(null);
		}
		
		this.product = product;
		
		// A null product leaves the container empty, with no link to set.
		if(this.product != null){
			this.product.setBoughtProductSource(this);
		}
	}

}
