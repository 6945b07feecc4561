/*
 * Builds the ingredients block of a product information list. bind gives the IngredientsView the
 * shared urlOpener, then renders the ingredients string into the bottom line of a TwoLineTextView.
 * Along the way, angle brackets are escaped, words that contain an allergen are wrapped in bold
 * tags, and the result goes through htmlized. Allergy info, composition, animal food constituents
 * and food additives are each passed to the view's bindText.
 */
package nl.ah.appie.composed.pdp.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import dimens.dimenPx
import html.htmlized
import items.IngredientsItem
import nl.ah.appie.composed.pdp.view.TwoLineTextView
import contexts.ContextSource
import login.CustomTabsConfig as UrlOpener
import views.IngredientsView

class ProductFirIngredientsAdapterDelegate(
    val contextProvider: ContextSource,
    val urlOpener: UrlOpener
) : AdapterDelegate<IngredientsItem>(IngredientsItem::class) {

    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val ingredientsView = IngredientsView(contextProvider.context).apply {
            id = R.id.product_fir_ingredients_view
            // Uses the horizontal indent on both sides and a large top indent, with no bottom
            // padding.
            val horizontalIndent = dimenPx(R.dimen.fir_horizontal_indent)
            setPadding(
                horizontalIndent,
                dimenPx(R.dimen.fir_vertical_indent_large),
                horizontalIndent,
                0
            )
        }
        return IngredientsViewHolder(ingredientsView, urlOpener)
    }

    class IngredientsViewHolder(val ingredientsView: IngredientsView, val urlOpener: UrlOpener) :
        DelegateViewHolder.BaseBoundViewHolder<IngredientsItem>(ingredientsView) {
        override fun bind(item: IngredientsItem) {
            // This is set first because htmlized below reads ingredientsView.urlOpener.
            ingredientsView.urlOpener = urlOpener
            item.ingredients?.let { ingredients ->
                val bottomTextView = ingredientsView.binding.ingredientsText as TwoLineTextView
                // The bottom line is shown when ingredients are present, and the run branch hides
                // it when they are null, so a recycled view is reset either way.
                bottomTextView.binding.bottomText.visibility = View.VISIBLE
                // Brackets already in the text become entities, so after bolding, the only tags
                // left are the added <b> ones.
                val fixedIngredients = ingredients
                    .replace("<", "&lt;", true)
                    .replace(">", "&gt;", true)
                // Allergens are trimmed, and blank ones or those in allergenExclusionList are
                // dropped; if none remain, the regex is null and the text stays as it is.
                // Otherwise each allergen is escaped as a literal and matched case-insensitively
                // together with the word characters around it. For example, allergen "melk" turns
                // "Volle MELKpoeder" into "Volle <b>MELKpoeder</b>".
                val allergensRegex = with(
                    item.allergens
                        .map { it.trim() }
                        .filterNot {
                            IngredientsView.allergenExclusionList.contains(it) || it.isBlank()
                        }
                ) {
                    when {
                        isEmpty() -> null
                        else ->
                            Regex(
                                joinToString("|", "\\w*(", ")\\w*", transform = { Regex.escape(it) }),
                                RegexOption.IGNORE_CASE
                            )
                    }
                }

                val formattedText = allergensRegex?.replace(fixedIngredients) {
                    "<b>${it.value}</b>"
                } ?: fixedIngredients

                bottomTextView.bottomText = formattedText.htmlized(
                    ingredientsView.urlOpener,
                    ingredientsView.context
                )
            } ?: run {
                (ingredientsView.binding.ingredientsText as TwoLineTextView).binding.bottomText.visibility = View.GONE
            }

            ingredientsView.bindText(
                ingredientsView.binding.ingredientAllergyInfoText as TwoLineTextView,
                item.allergyInfo
            )
            // Composition entries become one string with a line per entry; a null list passes
            // null.
            ingredientsView.bindText(
                ingredientsView.binding.ingredientComposition as TwoLineTextView,
                item.composition?.joinToString(
                    separator = "\n"
                )
            )
            ingredientsView.bindText(
                ingredientsView.binding.ingredientAnimalFoodConstituents as TwoLineTextView,
                item.animalFoodConstituents
            )
            ingredientsView.bindText(
                ingredientsView.binding.ingredientFoodAdditives as TwoLineTextView,
                item.foodAdditives
            )
        }
    }
}
