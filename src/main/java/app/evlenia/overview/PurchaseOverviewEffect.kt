/*
 * Defines the one-off UI effects the purchase overview can emit: a pause-state update failure,
 * navigation, a tooltip or a generic error.
 */
package app.evlenia.overview

import app.member.update.UpdateMemberOutcome
import app.ui.state.TooltipType

sealed interface PurchaseOverviewEffect {
    data class ChangePauseStateError(val error: UpdateMemberOutcome.Failure) : PurchaseOverviewEffect
    data class Navigate(val destination: OverviewEffect) : PurchaseOverviewEffect
    data class ShowTooltip(val type: TooltipType) : PurchaseOverviewEffect

    class ShowError : PurchaseOverviewEffect {
        /**
         * Every ShowError equals every other, so repeated errors compare as equal. The constant
         * hash code keeps hashing consistent with that equality.
         */
        override fun equals(other: Any?): Boolean = this === other || other is ShowError

        override fun hashCode(): Int = 0

        override fun toString(): String = "ShowError(message=0)"
    }
}
