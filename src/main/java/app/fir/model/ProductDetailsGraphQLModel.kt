/*
 * Groups an image model with a list of Product2 bundles as a plain value holder, not Parcelable,
 * whose equals compares both fields.
 */
package app.fir.model

import app.checkout7.Product2

internal class ProductDetailsGraphQLModel(
	val multipleImages: ProductDetailsImagesModel,
	val relatedVirtualBundles: List<Product2>,
)
{

	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		if (other !is ProductDetailsGraphQLModel) return false

		// The field comparisons rely on the equals of ProductDetailsImagesModel and of the
		// Product2 list elements.
		return this.multipleImages == other.multipleImages && this.relatedVirtualBundles == other.relatedVirtualBundles
	}

	/**
	 * Hashes only multipleImages.multipleImages, not the whole multipleImages, while equals compares the
	 * whole object.
	 */
	override fun hashCode(): Int = this.multipleImages.multipleImages.hashCode().let { it * 31 + this.relatedVirtualBundles.hashCode() }

	override fun toString() = "ProductDetailsGraphQLModel(multipleImages=$multipleImages, relatedVirtualBundles=$relatedVirtualBundles)"

}
