/*
 * Destinations the EvmeTix screen can hand to its navigator.
 */
package app.evmetix

import app.label.text.UiText
import java.time.LocalDate

sealed class EvmeTixNavigationDestination {
    data object Back : EvmeTixNavigationDestination()
    /**
     * Carries what the bonus category screen needs; the title stays a UiText until the navigator
     * resolves it.
     */
    data class BonusCategory(
        val sectionName: String,
        val sectionTitle: UiText,
        val isEtosStyle: Boolean,
        val periodStartDate: LocalDate,
        val periodEndDate: LocalDate,
    ) : EvmeTixNavigationDestination()
}
