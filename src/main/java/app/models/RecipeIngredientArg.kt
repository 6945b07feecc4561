package app.models

import android.os.Parcelable
import app.checkout7.Product2
import kotlinx.parcelize.Parcelize

/**
 * A recipe ingredient as handed to the alternative-ingredient screen (under "extra_key_recipe_ingredient").
 */
@Parcelize
data class RecipeIngredientArg(
    val alternatives: List<AlternativeSectionArg>,
    val completeText: String?,
    val description: IngredientDescriptionArg,
    val id: Long?,
    val optional: Boolean,
    val product: Product2?,
    val productQuantity: Int?,
    val proposer: String,
) : Parcelable
