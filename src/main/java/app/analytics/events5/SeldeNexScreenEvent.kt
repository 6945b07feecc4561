/*
 * Screen event exposing one shared BONUS_CARD instance described as "Bonuskaart".
 */
package app.analytics.events5

class SeldeNexScreenEvent(
    description: String,
) :
    ScreenEventBase(
        description,
    ) {
    companion object {
        val BONUS_CARD = SeldeNexScreenEvent("Bonuskaart")
    }
}
