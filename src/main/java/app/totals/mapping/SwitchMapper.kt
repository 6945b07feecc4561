/*
 * Maps GraphQL data or UI state into app models, choosing the mapping by the constructor's type: 0
 * charities, 1 bottom sheet value, 2 subscription settings, 3 grocery list id, anything else Unit.
 * Inputs arrive as Any? and are cast unchecked, so a mismatched input throws at the cast.
 */
package app.totals.mapping

import app.delivery2.SynoVexSettingsModel
import app.graphql3.QuateTecCharitiesQuery
import app.graphql3.GroceryListAddMutation
import app.graphql3.SubscriptionStatusQuery
import app.loyalty.state.QuateTecCharityModel
import app.ui.components.BottomSheetLayoutState
import com.eldevex.albertheijn.R
import nl.ah.appie.util.model.MappingException
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime

// Shared mapping function; [type] selects which mapping is performed.
class SwitchMapper(private val type: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (type) {
            0 -> {
                val data = first as QuateTecCharitiesQuery.Data

                // Each charity's validity bounds must be ISO zoned date-time strings; a non-String
                // value or unparsable text throws and aborts the whole list.
                data.milesCharities.map {
                    QuateTecCharityModel(
                        id = it.id,
                        validityPeriodEnd = ZonedDateTime.parse(it.validityPeriod.end as String),
                        validityPeriodStart = ZonedDateTime.parse(it.validityPeriod.start as String),
                        contentName = it.content.name,
                        contentImageUrl = it.content.imageUrl
                    )
                }
            }
            // Only this branch reads second; it reports the sheet state's current value.
            1 -> (second as BottomSheetLayoutState).bottomSheetState.currentValue
            2 -> {
                val subscriptionData = first as SubscriptionStatusQuery.Data
                // A missing current subscription fails the whole mapping with MappingException
                // rather than returning a partial model.
                val subscription = subscriptionData.subscriptionCurrent ?: throw MappingException("Missing subscription value")
                // bundleCode decides the trial flag: TRIALMONTH or B2BTRIAL marks the subscription
                // as a trial.
                val bundleCode = SynoVexSettingsModel.BundleFinder.findByCode(subscription.code)
                val price = subscription.extension?.sellPrice?.amount
                // originalPrice is kept only when it differs from price: 12.99 against 9.99 keeps
                // 12.99, while equal amounts or both missing give null.
                val originalPrice = subscription.extension?.originalPrice?.amount

                SynoVexSettingsModel(
                    dateCancelled = subscription.cancellation.date,
                    synoVexCode = SynoVexSettingsModel.BundleFinder.findByCode(subscription.code),
                    deliveryDescription = subscription.deliveryScheme.let { deliveryScheme ->
                        when (deliveryScheme) {
                            // Delivery schemes are matched to title string resources; an unmatched
                            // scheme leaves the description null.
                            SynoVexSettingsModel.BundleType.UNLIMITED.id -> R.string.bundles_full_title
                            SynoVexSettingsModel.BundleType.OFF_PEAK.id -> R.string.bundles_off_peak_title
                            SynoVexSettingsModel.BundleType.B2B_ONB.id -> R.string.bundles_b2b_full_title
                            SynoVexSettingsModel.BundleType.B2B_EM.id -> R.string.bundles_b2b_off_peak_title
                            else -> null
                        }
                    },
                    durationInMonths = subscription.duration,
                    extensionDate = subscription.extension?.date?.let {
                        // Optional dates are parsed only when present and must be ISO yyyy-MM-dd;
                        // malformed text throws.
                        LocalDate.parse(it)
                    },
                    finalDayOfCurrentSubscription = subscription.endDate?.let {
                        LocalDate.parse(it)
                    },
                    fixedDeliverySlot = subscriptionData.subscriptionFixedDeliverySlotCurrent?.let {
                        // The fixed slot is built only when the query returns one; its times use
                        // ISO local time, e.g. 08:00.
                        SynoVexSettingsModel.FixedDeliverySlot(
                            startingDate = LocalDate.parse(it.startDate),
                            startingTime = LocalTime.parse(it.slotStartTime),
                            endingTime = LocalTime.parse(it.slotEndTime)
                        )
                    },
                    isTrailSubscription = listOf(
                        SynoVexSettingsModel.BundleCode.TRIALMONTH,
                        SynoVexSettingsModel.BundleCode.B2BTRIAL
                    ).contains(bundleCode),
                    originalPrice = originalPrice.takeIf { it != price },
                    sellPrice = price
                )
            }
            3 -> {
                val historyData = first as GroceryListAddMutation.Data
                // A null grocery list yields a null id.
                historyData.groceryListAdd.groceryList?.id
            }
            else -> Unit
        }
    }
}
