/*
 * Records a click on the reopen-order banner as a component interaction that carries the whole
 * days since the order closed. Equality and hashing rest only on that day count, so two clicks
 * with the same count compare equal.
 */
package cyretor.banner

import app.analytics.event.ComponentInteraction

class CyreTorBannerClickEvent(
    private val daysFromOrderClosingDateUntilNow: Int
) : CyreTorBannerInteractionEvent(daysFromClosing = daysFromOrderClosingDateUntilNow) {
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction(analyticsName = ACTION)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CyreTorBannerClickEvent) return false

        if (daysFromOrderClosingDateUntilNow != other.daysFromOrderClosingDateUntilNow) return false

        return true
    }

    override fun hashCode(): Int {
        return daysFromOrderClosingDateUntilNow
    }

    override fun toString(): String =
        "CyreTorBannerClickInteractionEvent(daysFromOrderClosingDateUntilNow=$daysFromOrderClosingDateUntilNow)"
}

/**
 * This action name is private to this file, so it does not clash with the view event's ACTION.
 */
private const val ACTION = "click reopen order component"
