/*
 * Screen-view analytics event for the stamps overview screen. It reports the screen name, the
 * total saved, the total points and the currency, stamped with the time of construction.
 */
package app.loyalty.stamps

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.CurrencyParam
import my.StringEventParam
import app.stamps5.StampsOverviewScreen
import java.time.Instant

class CustomScreenViewEvent(
    totalSaved: Double?,
    totalPoints: Int?,
) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.CUSTOM_SCREEN_VIEW

    override val timestamp = Instant.now().toEpochMilli()

    /**
     * Both totals are forced non-null, so passing null for either one throws NullPointerException
     * while the event is being constructed.
     */
    override val params: List<StringEventParam> = listOf(
        ScreenNameParam(StampsOverviewScreen.OVERVIEW.screenName),
        TotalSavedParam(totalSaved!!),
        TotalPointsParam(totalPoints!!),
        CurrencyParam
    )

    override val section: AppSection? = null

    override val actionType: ActionType? = null
}
