package views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.product.listing.HIGHLIGHT_EXCLUSIONS
import com.eldevex.albertheijn.R
import login.CustomTabsConfig as UrlOpener
import nl.ah.appie.composed.pdp.view.TwoLineTextView

/**
 * The product information's ingredients: the ingredient statement, then the allergy information, composition,
 * animal feed constituents and food additives, each under its heading.
 */
class IngredientsView(context: Context) : LinearLayout(context) {

    /** The url opener of the texts' links (set by the row before it binds). */
    lateinit var urlOpener: UrlOpener

    val binding = Binding(
        line(R.string.ingredients_view_data_expandable_expand_text),
        line(R.string.product_view_data_mappers_pdp_info_text),
        line(R.string.product_view_data_mappers_pdp_info_text_3),
        line(R.string.product_view_data_mappers_pdp_info_text_2),
        line(R.string.product_view_data_mappers_pdp_info_text_4),
    )

    init {
        orientation = VERTICAL
        with(binding) {
            listOf(ingredientsText, ingredientAllergyInfoText, ingredientComposition, ingredientAnimalFoodConstituents, ingredientFoodAdditives)
                .forEach(::addView)
        }
    }

    private fun line(@StringRes heading: Int) = TwoLineTextView(context, null).apply { topText = context.getString(heading) }

    /** Shows [text] under [line]'s heading; without a text the line is hidden. */
    fun bindText(line: TwoLineTextView, text: String?) {
        line.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        line.bottomText = text
    }

    class Binding(
        val ingredientsText: TwoLineTextView,
        val ingredientAllergyInfoText: TwoLineTextView,
        val ingredientComposition: TwoLineTextView,
        val ingredientAnimalFoodConstituents: TwoLineTextView,
        val ingredientFoodAdditives: TwoLineTextView,
    )

    companion object {
        /** Allergen words that are not made to stand out in the statement (as the Compose page's highlights). */
        val allergenExclusionList: Set<String> get() = HIGHLIGHT_EXCLUSIONS
    }
}
