/*
 * Resolves a product label to its icon and description as soon as the object is built.
 */
package app.model.basket

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.checkout7.ProductLabel
import app.label.text.ResourceString

data class PropertyIconViewData(
    val property: ProductLabel,
) {
    /**
     * error throws IllegalStateException, so constructing this class with an unmapped label fails
     * immediately.
     */
    @DrawableRes
    val iconRes = PropertyIconResources.iconResByProperty[property] ?: error("Property icon for '$property' doesn't exist.")
    /**
     * An unmapped label gets the loading placeholder text instead of throwing.
     */
    val description = ResourceString(PropertyIconResources.titleResByProperty[property] ?: R.string.text_loading_placeholder)
}
