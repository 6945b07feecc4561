package com.eldevex.albertheijn.data.domain.products;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bsl.items.CustomSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.ProductSLI;
import com.eldevex.albertheijn.data.factory.BaseCentreFactoryObject;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Product class, containing all info regarding a Product
 * 
 * 
 */
public final class Product implements Serializable, BaseCentreFactoryObject<Long, Product> {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2849374758970470569L;

	private String productID; // non-null if available

	private long HQID;

	private String title;
	private String salesUnitSize;
	
	/**
	 * -1 marks a price that has not been set.
	 */
	private float price = -1.0f;

	private List<ImageInfo> images = new ArrayList<ImageInfo>();

	private BonusPromotion bonusSource = null;

	/**
	 * These lists stay null until the first add, so getProductSLIs and getCustomSLIs can return
	 * null.
	 */
	private List<ProductSLI> productSLIs = null;

	private List<CustomSLI> customSLIs = null;
	
	private BoughtProduct boughtProductSource = null;
	private NewProduct newProductSource = null;
	private ProductFinderProduct productFinderSource = null;
	private BarcodeProduct barcodeProductSource = null; 

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	// Deserialized instances are replaced by the factory's registered instance
	private Object readResolve(){
		// Keeps one shared instance per key, so containers and shopping list items still point at
		// the same product after being read back.
		return ProductFactory.getInstance().registerInstance(this);
	}
	
	/**
	 * Sets the product title
	 * 
	 * @param title
	 *            the product title
	 */
	public final void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * Sets the HQID for the product
	 * 
	 * @param hqid_
	 *            the HQID
	 */
	public final void setHQID(final long hqid_) {
		HQID = hqid_;
	}

	/**
	 * Sets the product ID
	 * 
	 * @param pID
	 *            the product id
	 */
	public final void setProductID(final String pID) {
		productID = pID;
	}

	/**
	 * Gets the product title
	 * 
	 * @return the product title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * Gets the HQID for the product
	 * 
	 * @return the hqid for the product
	 */
	public final long getHQID() {
		return HQID;
	}

	/**
	 * Gets the product ID if available
	 * 
	 * @return the product id or null if not available
	 */
	public final String getProductID() {
		return productID;
	}
	
	public String getSalesUnitSize() {
		return salesUnitSize;
	}
	
	public void setSalesUnitSize(String salesUnitSize) {
		this.salesUnitSize = salesUnitSize;
	}

	/**
	 * Gets a list with all of the product image ImageInfo objects
	 * 
	 * @return the list of product image infos
	 */
	public final List<ImageInfo> getImages() {
		return images;
	}

	/**
	 * Adds a new ImageInfo object to the list. NOTE: No validation done here.
	 * 
	 * @param info
	 *            the new image info
	 */
	public void addImageInfo(final ImageInfo info) {
		// Duplicate image infos, as decided by equals, are added only once.
		if (!images.contains(info)) {
			images.add(info);
		}
	}

	/**
	 * Gets the first ImageInfo with the given width and height.
	 * 
	 * @param w
	 *            the width
	 * @param h
	 *            the height
	 * @return the ImageInfo or null if not found
	 */
	public final ImageInfo getImageWithSize(final int w, final int h) {
		ImageInfo image = null;
		for (final ImageInfo img : images) {
			if (img == null) {
				Log.d("Image is null in Product. Someone added a null image");
				continue;
			}
			else if (img.getWidth() == w && img.getHeight() == h) {
				image = img;
				break;
			}
		}

		return image;
	}

	public ImageInfo getLargeImage() {
		ImageInfo largeImage = null;

		// An empty image list gives null; otherwise the result starts as a blank ImageInfo,
		// returned unchanged if no image beats it.
		if (getImages() != null && getImages().size() >= 1) {
			largeImage = new ImageInfo();
			for (ImageInfo image : getImages()) {
				// An image replaces the current pick only when both width and height are strictly
				// larger, so for 100x50 then 80x120 the first is kept.
				if (image.getHeight() > largeImage.getHeight()
						&& image.getWidth() > largeImage.getWidth()) {
					largeImage = image;
				}
			}
		}
		return largeImage;
	}

	public ImageInfo getThumbImage() {
		ImageInfo thumbImage = null;

		if (getImages() != null && getImages().size() >= 1) {
			// The first image always wins through the zero-size check; later ones replace it only
			// when smaller in both dimensions.
			thumbImage = new ImageInfo();
			for (ImageInfo image : getImages()) {
				// A null image in the list throws here, unlike in getImageWithSize.
				if ((thumbImage.getHeight() == 0 && thumbImage.getWidth() == 0)
						|| (image.getHeight() < thumbImage.getHeight() && image
								.getWidth() < thumbImage.getWidth())) {
					thumbImage = image;
				}
			}
		}
		return thumbImage;

	}

	
	public final boolean isInBonus() {
		return bonusSource != null;
	}

	/**
	 * Gets the bonus where the product is from, in the shopping list
	 * 
	 * @return the bonus promotion the product is in if any, null if not
	 *         available
	 */
	public final BonusPromotion getBonusSource() {
		return bonusSource;
	}

	/**
	 * Sets the bonus where this product is from
	 * 
	 * @param bonusPromotion
	 *            the bonus promotion the product is in, related to the shopping
	 *            list
	 */
	public final void setBonusSource(final BonusPromotion bonusPromotion) {
		this.bonusSource = bonusPromotion;
	}

	public final void addProductSLI(final ProductSLI productSLI) {
		if (productSLI != null) {
			if (productSLIs == null) {
				productSLIs = new ArrayList<ProductSLI>();
			}
			if (!productSLIs.contains(productSLI)) {
				productSLIs.add(productSLI);
			}
		}
	}

	public final void removeProductSLI(final ProductSLI productSLI) {
		if (productSLI != null && productSLIs != null) {
			productSLIs.remove(productSLI);
		}
	}

	public final List<ProductSLI> getProductSLIs() {
		return productSLIs;
	}

	public final void addCustomSLI(final CustomSLI customSLI) {
		if (customSLI != null) {
			if (customSLIs == null) {
				customSLIs = new ArrayList<CustomSLI>();
			}
			if (!customSLIs.contains(customSLI)) {
				customSLIs.add(customSLI);
			}
		}
	}

	public final void removeCustomSLI(final CustomSLI customSLI) {
		if (customSLI != null && customSLIs != null) {
			customSLIs.remove(customSLI);
		}
	}

	public final List<CustomSLI> getCustomSLIs() {
		return customSLIs;
	}

	
	public final boolean isPreviousBoughtProduct() {
		return boughtProductSource != null;

	}

	/**
	 * Gets the previous bought product container where this product is used, if
	 * any
	 * 
	 * @return the bought product source if product was found in bought products,
	 *         null if not available
	 */
	public final BoughtProduct getBoughtProductSource() {
		return boughtProductSource;
	}


	public final void setBoughtProductSource(final BoughtProduct source) {
		boughtProductSource = source;
	}
	
	

	public final boolean isProductFinderProduct() {
		return productFinderSource != null;

	}

	/**
	 * Gets the product finder container where this product is used, if
	 * any
	 * 
	 * @return the product finder source if product was found in product finder
	 *         null if not available
	 */
	public final ProductFinderProduct getProductFinderSource() {
		return productFinderSource;
	}


	public final void setProductFinderSource(final ProductFinderProduct productFinderProduct) {
		this.productFinderSource = productFinderProduct;
	}
	

	
	public final boolean isNewProduct() {
		return newProductSource != null;

	}

	/**
	 * Gets the new product container where this product is used, if
	 * any
	 * 
	 * @return the new product source if product was found in new products
	 *         null if not available
	 */
	public final NewProduct getNewProductSource() {
		return newProductSource;
	}


	public final void setNewProductSource(final NewProduct newProduct) {
		newProductSource = newProduct;
	}
	

	
	public final boolean isBarcodeProduct() {
		return barcodeProductSource != null;

	}

	/**
	 * Gets the barcode product container where this product is used, if
	 * any
	 * 
	 * @return the barcode product source if product was found in barcode products
	 *         null if not available
	 */
	public final BarcodeProduct getBarcodeProductSource() {
		return barcodeProductSource;
	}


	public final void setBarcodeProductSource(final BarcodeProduct barcodeProduct) {
		barcodeProductSource = barcodeProduct;
	}
	
	/**
	 * Copies another product's existing fields to this product.
	 * @param newProduct The product to take the fields from.
	 */
	@Override
	public synchronized void copy(Product newProduct){
		if(newProduct.getTitle() != null){
			setTitle(newProduct.getTitle());
		}
		
		if(newProduct.getProductID() != null){
			setProductID(newProduct.getProductID());
		}
		
		// An HQID of -1 counts as unset and is not copied.
		if(newProduct.getHQID() != -1){
			setHQID(newProduct.getHQID());
		}	
		
		if(newProduct.getPrice() != -1.0f){
			setPrice(newProduct.getPrice());
		}
		
		if(newProduct.getSalesUnitSize() != null){
			setSalesUnitSize(newProduct.getSalesUnitSize());
		}
		
		if(newProduct.getImages() != null){
			try {
				final List<ImageInfo> localImages = newProduct.getImages();
				for (ImageInfo i : localImages) {
					addImageInfo(i);
				}
			} catch (Exception e) {
				Log.d("Exception while copying Product images in copy(): "+e.getMessage());
			}
		}
		
		final BonusPromotion bonusPromo = newProduct.getBonusSource();
		// The bonus link moves from the other product to this one only when this product has none
		// yet.
		if (bonusPromo != null && getBonusSource() == null) {
			bonusPromo.addBonusProduct(this);
			bonusPromo.removeBonusProduct(newProduct);
		}
		
		final BoughtProduct boughtProd = newProduct.getBoughtProductSource();
		// setProduct on the container also rewrites the back-link, so the container now points at
		// this product.
		if(boughtProd != null && getBoughtProductSource() == null){
			boughtProd.setProduct(this);
		}
		
		final NewProduct newProd = newProduct.getNewProductSource();
		if(newProd != null && getNewProductSource() == null){
			newProd.setProduct(this);
		}
		
		
		// Shopping list items are taken over only when this product has none, and each is
		// repointed at this product.
		if(getProductSLIs() == null){
			final List<ProductSLI> pList = newProduct.getProductSLIs();
			if(pList != null){
				ProductSLI sli;
				for(int i=0;i<pList.size();i++){
					// Reading by index guards against the list changing during the copy; a failed
					// read skips that entry.
					try{
						sli = pList.get(i);
					}catch(Exception e){
						sli = null;
						e.printStackTrace();
					}
					if(sli != null){
						addProductSLI(sli);
						sli.setProduct(this);
					}
				}
			}
		}
		
		// Custom items are added here but, unlike product items, are not repointed at this
		// product.
		if(getCustomSLIs() == null){
			final List<CustomSLI> cList = newProduct.getCustomSLIs();
			if(cList != null){
				for(CustomSLI sli : cList){
					if(sli != null){
						addCustomSLI(sli);
					}
				}
			}
		}
		
	}

	@Override
	public Long getKey() {
		// The factory key is the HQID, so products with equal HQIDs share one registered instance.
		return HQID;
	}
	
}
