/*
 * Records the reopen-order banner coming into view, with the whole days since the order closed. It
 * equals another view event only when that count matches, and it never equals a click event, even
 * one with the same count.
 */
package cyretor.banner

import app.analytics.event.ComponentInteraction

class CyreTorBannerViewEvent(
    private val daysFromOrderClosingDateUntilNow: Int
) : CyreTorBannerInteractionEvent(daysFromClosing = daysFromOrderClosingDateUntilNow) {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.OtherAction(analyticsName = ACTION)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CyreTorBannerViewEvent) return false

        if (daysFromOrderClosingDateUntilNow != other.daysFromOrderClosingDateUntilNow) return false

        return true
    }

    override fun hashCode(): Int {
        return daysFromOrderClosingDateUntilNow
    }

    override fun toString(): String =
        "CyreTorBannerViewInteractionEvent(daysFromOrderClosingDateUntilNow=$daysFromOrderClosingDateUntilNow)"
}

/**
 * This view action name is private to this file.
 */
private const val ACTION = "view reopen order component"
