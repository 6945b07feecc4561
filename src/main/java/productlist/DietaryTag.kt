/*
 * Defines the fixed set of dietary filter tags, each tying an icon, a filter key from FilterType
 * and a display label together.
 */
package productlist

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.search2.FilterType

/**
 * Sealed, so a when over the tags, as in the filter builder, must cover every object declared
 * here.
 */
sealed class DietaryTag(
    @DrawableRes val iconResId: Int,
    val filterKey: String,
    val label: String,
) {

    data object PreviouslyBought : DietaryTag(
        iconResId = R.drawable.ic_previously_bought,
        filterKey = FilterType.PREVIOUSLY_BOUGHT.id,
        label = "Eerder gekocht",
    )

    data object Vega : DietaryTag(
        iconResId = R.drawable.ic_vegetarian,
        filterKey = FilterType.VEGETARIAN.id,
        label = "Vegetarisch",
    )

    data object Vegan : DietaryTag(
        iconResId = R.drawable.ic_vegan,
        filterKey = FilterType.VEGAN.id,
        label = "Veganistisch",
    )

    data object Bio : DietaryTag(
        iconResId = R.drawable.ic_bio,
        filterKey = FilterType.ORGANIC.id,
        label = "Biologisch",
    )

    data object PriceFavorite : DietaryTag(
        iconResId = R.drawable.ic_price_favorite,
        filterKey = FilterType.PRICE_FAVORITE.id,
        label = "Prijsfavoriet",
    )

    companion object {
        /**
         * A getter, so each read builds a new list; this order is the order in which the filter
         * chips appear.
         */
        val all: List<DietaryTag> get() = listOf(
            PreviouslyBought,
            Vega,
            Vegan,
            Bio,
            PriceFavorite,
        )
    }
}
