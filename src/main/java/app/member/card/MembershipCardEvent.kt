/*
 * Serves as the base for card analytics events. It turns the card type and personal flag into a
 * single card-type parameter, leaves action type and section null, and records when the event was
 * created.
 */
package app.member.card

import java.time.Instant
import nl.ah.appie.member.domain.model.CardTypeModel
import my.ActionType
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam

abstract class MembershipCardEvent(
    private val cardType: CardTypeModel,
    private val personal: Boolean
) : AnalyticsEvent2 {

    override val actionType: ActionType? = null

    override val section: AppSection? = null

    /**
     * This is read once at construction in epoch milliseconds, so it marks when the event object
     * was built, not when it is tracked.
     */
    override val timestamp = Instant.now().toEpochMilli()

    /**
     * Rebuilt on each read as a one-item list. A bonus card picks one of two labels by the
     * personal flag, and the other two card types map to fixed labels.
     */
    override val params: List<EventParam<*>>
        get() = listOf(
            when (cardType) {
                CardTypeModel.BONUS_CARD ->
                    when (personal) {
                        true -> CardTypeAttribute("Shopco Personal")
                        false -> CardTypeAttribute("Shopco Bonus")
                    }
                CardTypeModel.FENDATIA_CARD -> CardTypeAttribute("Fendatia")
                CardTypeModel.GALL_WINE_CARD -> CardTypeAttribute("Cellar")
            }
        )
}
