/*
 * Maps product labels to the drawable and string resources that PropertyIconViewData reads when it
 * is built. Both maps cover the same twelve labels.
 */
package app.model.basket

import com.eldevex.albertheijn.R

import app.checkout7.ProductLabel

/**
 * A missing icon and a missing title are handled differently: PropertyIconViewData throws when a
 * label has no icon, but falls back to a placeholder string when it has no title.
 */
object PropertyIconResources {
    /**
     * Some labels share a drawable: BIO and ORGANIC both map to the organic icon, and
     * PRICE_FAVORITE and STUNNING both map to the stunning price icon. Adding a ProductLabel
     * without an entry here makes PropertyIconViewData throw for that label.
     */
    val iconResByProperty = hashMapOf(
        ProductLabel.BAKE to R.drawable.ic_property_bake_new,
        ProductLabel.BIO to R.drawable.ic_property_organic_new,
        ProductLabel.DISCOUNT_PACKS to R.drawable.ic_property_discount_packs_new,
        ProductLabel.FROZEN to R.drawable.ic_property_frozen_new,
        ProductLabel.LOCAL to R.drawable.ic_property_local_new,
        ProductLabel.ORGANIC to R.drawable.ic_property_organic_new,
        ProductLabel.PRICE_FAVORITE to R.drawable.ic_property_price_stunning_new,
        ProductLabel.PRICE_WINNER to R.drawable.ic_property_price_winner_new,
        ProductLabel.STUNNING to R.drawable.ic_property_price_stunning_new,
        ProductLabel.VEGA to R.drawable.ic_property_vega_new,
        ProductLabel.VEGAN to R.drawable.ic_property_vegan_new,
        ProductLabel.XL_STORE to R.drawable.ic_property_xl_store_new,
    )

    /**
     * Keys must match those of iconResByProperty. A label with no entry here still gets an icon,
     * but its description is the loading placeholder.
     */
    val titleResByProperty = hashMapOf(
        ProductLabel.BAKE to R.string.product_content_property_bake,
        ProductLabel.BIO to R.string.product_content_property_bio,
        ProductLabel.DISCOUNT_PACKS to R.string.product_content_property_discount,
        ProductLabel.FROZEN to R.string.product_content_property_frozen,
        ProductLabel.LOCAL to R.string.product_content_property_local,
        ProductLabel.ORGANIC to R.string.product_content_property_organic,
        ProductLabel.PRICE_FAVORITE to R.string.pgAstroNR928,
        ProductLabel.PRICE_WINNER to R.string.pgAstroNR929,
        ProductLabel.STUNNING to R.string.pgAstroNR930,
        ProductLabel.VEGA to R.string.product_content_property_vega,
        ProductLabel.VEGAN to R.string.product_content_property_vegan,
        ProductLabel.XL_STORE to R.string.pgAstroNRatAT
    )
}
