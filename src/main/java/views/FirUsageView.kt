/*
 * Fills the usage section from a FirUsageItem: the usage texts go to showParagraphs in a fixed
 * order, and showParagraphs drops the blank ones. The minimum and maximum ages are joined into a
 * single range line.
 */
package views

import android.content.Context
import app.pdp.formatUserFormat
import com.eldevex.albertheijn.R
import items.FirUsageItem
import login.CustomTabsConfig as UrlOpener

/** The product information's usage section. */
class FirUsageView(context: Context) : FirSectionView(context, R.string.pdp_what_is_it_used_for) {

    fun bind(item: FirUsageItem, urlOpener: UrlOpener) {
        val usage = item.usage
        // With both ages the line reads "min - max"; with one, just that age; with neither, it is
        // empty and left out.
        val ages = listOfNotNull(usage.minimumUsageAge, usage.maximumUsageAge).joinToString(" - ") { it.formatUserFormat }
        showParagraphs(
            listOf(
                usage.usageInstructions, usage.usageAgeDescription, ages, usage.preparationInstructions,
                usage.servingSuggestions, usage.dosageRecommendation, usage.drugSideEffects, usage.usageDuringPregnancy,
                usage.usageDuringBreastFeeding, usage.gHSSignalWords, usage.hazardStatements, usage.precautionaryStatements,
            ),
            urlOpener,
        )
    }
}
