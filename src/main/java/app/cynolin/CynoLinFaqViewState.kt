/*
 * Immutable screen state, whose question list stays empty until the view model fills it.
 */
package app.cynolin

import faq.FaqQuestion as FaqItem
import kotlin.collections.emptyList

data class CynoLinFaqViewState(
    val questions: List<FaqItem> = emptyList(),
)
