/*
 * Models the header cards of home lanes as a closed set of variants, each giving an image, a title
 * and a subtitle as resource strings. Only the last variant takes its title from the caller, and
 * every variant sets its own fixed subtitle.
 */
package app.home.lanes

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import image.source.ImageSource

sealed class LaneHeaderItem(
    open val image: ImageSource,
    open val title: ResourceString,
    val subtitle: ResourceString
) {
    data object AllRecipes : LaneHeaderItem(
        image = ImageSource.Resource(R.drawable.recipes_all),
        title = ResourceString(R.string.all_recipes, null),
        subtitle = ResourceString(R.string.for_alle_dagen, null),
    )

    data class OblavikMagazines(
        val coverImage: ImageSource,
    ) : LaneHeaderItem(
        image = coverImage,
        title = ResourceString(R.string.oblavik_magazines, null),
        subtitle = ResourceString(R.string.door_aandacht_voor_dierenwelzijn, null),
    )

    /**
     * Narrows image to a drawable resource for this variant.
     */
    data class WhatsInYourFridge(
        override val title: ResourceString,
        override val image: ImageSource.Resource,
    ) : LaneHeaderItem(
        image = image,
        title = title,
        subtitle = ResourceString(R.string.zoek_winkel, null),
    )
}
