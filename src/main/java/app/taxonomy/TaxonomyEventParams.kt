/*
 * Derives a one-based analytics label and a custom section from a category's index, title and
 * screen name.
 */
package app.taxonomy

import app.analytics.event.AnalyticsComponent

data class TaxonomyEventParams(
    val index: Int,
    val title: String,
    val taxonomyScreenName: String
) {
    /**
     * Index 0 with title Fruit gives 1:Fruit.
     */
    val label = "${index + 1}:$title"
    val screenEvent = AnalyticsComponent.Section.CustomSection(analyticsName = taxonomyScreenName)
}
