/*
 * Reads the product details navigation arguments from a SavedStateHandle, preferring a whole args
 * object stored under one key.
 */
package productdetails.presentation

import androidx.lifecycle.SavedStateHandle
import nl.ah.appie.product.details.ui.view.ProductDetailsNavType

fun SavedStateHandle.getProductDetailsArgs(): ProductDetailsNavType.ProductDetailsArgs {
    // When no object is stored under that key, falls back to the nav type's argsFromState.
    return get<ProductDetailsNavType.ProductDetailsArgs>("args_product_details")
        ?: ProductDetailsNavType.PRODUCT_DETAILS_ARGS_TYPE.argsFromState(this)
}
