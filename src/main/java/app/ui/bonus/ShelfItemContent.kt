package app.ui.bonus

import androidx.compose.runtime.Composable
import app.framework.ui.taxonomy.TaxonomyViewData

/**
 * Returns a lambda rather than composing directly, so the caller decides where and when the header
 * is composed.
 */
fun shelfItemContent(item: TaxonomyViewData.Bonus): @Composable () -> Unit = {
    DetailHeader(title = item.title, theRuleOfThree = item.detail)
}
