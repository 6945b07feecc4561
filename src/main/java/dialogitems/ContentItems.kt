/*
 * Picks which title resources a dialog shows for ingredients or products: the recipe title always,
 * and the my-recipe title only for a logged-in member outside the cookbook.
 */
package dialogitems

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

sealed class ContentItems(val items: List<ResourceString>) {

    data class Ingredients(
        val isMemberLoggedIn: Boolean,
        val fromCookbook: Boolean
    ) : ContentItems(
        listOfNotNull(
            ResourceString(R.string.ingredientenlijst_dialog_content_recipe_title, null),
            if (isMemberLoggedIn && !fromCookbook) {
                ResourceString(R.string.ingredientenlijst_dialog_content_my_recipe_title, null)
            } else null
        )
    )

    data class Products(
        val isMemberLoggedIn: Boolean,
        val fromCookbook: Boolean
    ) : ContentItems(
        listOfNotNull(
            ResourceString(R.string.producttyping_dialog_content_recipe_title, null),
            if (isMemberLoggedIn && !fromCookbook) {
                ResourceString(R.string.producttyping_dialog_content_my_recipe_title, null)
            } else null
        )
    )
}
