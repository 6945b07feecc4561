/*
 * Represents the stamps display as one of four states: error, loading with only the per-card count
 * known, animated with old and new totals, or available.
 */
package app.stamps4

import app.label.text.UiText

sealed interface StampsState {
    data object Error : StampsState

    data class Loading(val stampsPerCard: Int) : StampsState

    data class Animated(
        val stampsTitleLabel: UiText,
        val fullBookletsLabel: UiText,
        val fullBookletsCount: Int,
        val stampsOnCurrentCard: Int,
        val stampsPerCard: Int,
        val numberOfColumn: Int = 1,
        val stampsTotal: Int,
        val oldStampsTotal: Int,
    ) : StampsState

    /**
     * Matches Animated without the two totals, and numberOfColumn has no default here.
     */
    data class Available(
        val stampsTitleLabel: UiText,
        val fullBookletsLabel: UiText,
        val fullBookletsCount: Int,
        val stampsOnCurrentCard: Int,
        val stampsPerCard: Int,
        val numberOfColumn: Int,
    ) : StampsState
}
