package app.crosssell3

import app.dates.LocaleSettings
import app.label.text.RawString
import java.time.format.DateTimeFormatter
import shop.viewdata.CyreTorBannerViewData

/**
 * Maps a product and the delivery date of the order that can be reopened to the banner's view
 * data, the date written out with its weekday in the app locale.
 */
class DefaultDeliveryDateMapping : DeliveryDateMapping {

    fun map(params: DeliveryDateMapping.Params): CyreTorBannerViewData =
        CyreTorBannerViewData(
            productId = params.productId,
            dateString = RawString(
                params.deliveryDate.format(DateTimeFormatter.ofPattern("EEEE d MMMM", LocaleSettings.appLocale))
            ),
        )
}
