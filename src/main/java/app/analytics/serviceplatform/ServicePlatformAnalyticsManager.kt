/*
 * Builds a service-platform payload (ZspModel) from a product, search term, list position and list
 * path, then sends it to the event tracker as an add-to-cart, click or impression event. The three
 * track methods share toZspModel, which suspends to read user metadata and stamps the current time
 * in the app's locale and time zone. A blank search term is reported as an error, but the event is
 * still built and tracked.
 */
package app.analytics.serviceplatform

import android.os.Build
import app.checkout7.Product2
import app.dates.LocaleSettings
import app.helpers.ErrorReporter
import app.helpers.capitalizeFirst
import app.swipe.ItemRelativePosition
import app.zsp.event.ServicePlatformImpressionEvent
import app.zsp.event.ServiceProductAddToCartEvent
import app.zsp.event.ServiceProductClickEvent
import jalsarel.ZspModel
import app.tracking6.EventTracker
import analytics.usecase.GetUserMetadataUseCase
import java.text.SimpleDateFormat
import java.util.Date

class ServicePlatformAnalyticsManager(
    private val evenTracker: EventTracker,
    private val getUserMetadataUseCase: GetUserMetadataUseCase
) {

    /**
     * Computed once per manager instance; if either Build field is null, the string template
     * writes the text "null" for that part.
     */
    private val deviceName = "${Build.MANUFACTURER?.capitalizeFirst()} - ${Build.MODEL?.capitalizeFirst()}"

    suspend fun toZspModel(product: Product2, searchTerm: String?, position: ItemRelativePosition, listPath: String?): ZspModel {
        val manufacturerAndModel = buildString {
            append(deviceName)
        }

        // Exact string comparison: any other path, including null, becomes "categorie".
        val productListName = if (listPath == "/zoeken/producten") {
            "zoeken"
        } else if (listPath == "/mijnlijst/zoeken") {
            "mijnlijst-zoeken"
        } else {
            "categorie"
        }

        // A user without a member id yields a null customerId rather than an empty string.
        val customerId = getUserMetadataUseCase().memberId?.toString()

        val device25: String = manufacturerAndModel
        // Shadows the parameter, so from here on position means the plain value taken from
        // ItemRelativePosition.
        val position = position.position
        // The track methods always pass a non-null term, so this only matters for direct callers
        // passing null.
        val searchString = searchTerm.orEmpty()
        val webShopId = product.webshopId.toString()
        // The pattern has seconds precision and no zone suffix, so the text only makes sense when
        // read in the app time zone set below.
        val dateTime: String = run {
            val time = Date().time

            val formatter = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                LocaleSettings.getAppLocale()
            )
            // Without this the formatter would use the device default zone, and the wall-clock
            // text could differ from the app's zone by several hours.
            formatter.timeZone = LocaleSettings.getAppTimeZone()
            formatter.format(time)
        }
        return ZspModel(
            // Product2 holds the search card's optional auction id; the service platform takes it as text.
            auctionId = product.auctionId.orEmpty(),
            customerId = customerId,
            dateTime = dateTime,
            device = device25,
            position = position,
            searchString = searchString,
            webShopId = webShopId,
            productListName = productListName
        )
    }

    suspend fun trackSponsoredProductAddToCart(product: Product2, searchTerm: String, position: ItemRelativePosition, listPath: String?) {
        // The check only logs; it does not stop the event, so an empty searchString still reaches
        // the tracker.
        if (searchTerm.isBlank()) {
            ErrorReporter.logError("Zsp search term should not be empty.")
        }
        val event = ServiceProductAddToCartEvent(zspData = toZspModel(product, searchTerm, position, listPath))
        evenTracker.track(event)
    }

    suspend fun trackSponsoredProductClick(product: Product2, searchTerm: String, position: ItemRelativePosition, listPath: String?) {
        if (searchTerm.isBlank()) {
            ErrorReporter.logError("Zsp search term should not be empty.")
        }
        val event = ServiceProductClickEvent(zspData = toZspModel(product, searchTerm, position, listPath))
        evenTracker.track(event)
    }

    suspend fun trackSponsoredProductImpression(product: Product2, searchTerm: String, position: ItemRelativePosition, listPath: String?) {
        if (searchTerm.isBlank()) {
            ErrorReporter.logError("Zsp search term should not be empty.")
        }
        val event = ServicePlatformImpressionEvent(zspData = toZspModel(product, searchTerm, position, listPath))
        evenTracker.track(event)
    }

}
