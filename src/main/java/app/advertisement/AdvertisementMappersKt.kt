/*
 * Converts an ad's tracking config into trackables for its rendered, clicked and viewed moments. A
 * URL-reportable config gives a URL trackable for each moment, while a delegated config pairs its
 * tracking id with the matching callback value.
 */
package app.advertisement

import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import tracking.Trackable

fun AdvertisementModel.toHyPrimary(): Trackable = when (val config = trackingConfig) {
    is TrackingConfig.UrlReportableTracking -> Trackable.UrlTrackable(config.onAdRenderedUrl)
    is TrackingConfig.DelegatedTracking -> Trackable.DelegatedTrackable(config.trackingId, config.onAdRendered)
}

fun AdvertisementModel.toHySecondary(): Trackable = when (val config = trackingConfig) {
    is TrackingConfig.UrlReportableTracking -> Trackable.UrlTrackable(config.onAdClickedUrl)
    is TrackingConfig.DelegatedTracking -> Trackable.DelegatedTrackable(config.trackingId, config.onAdClicked)
}

/**
 * A delegated config has no viewed counterpart, so this returns null for it.
 */
fun AdvertisementModel.toHyFallback(): Trackable.UrlTrackable? = when (val config = trackingConfig) {
    is TrackingConfig.UrlReportableTracking -> Trackable.UrlTrackable(config.onAdViewedUrl)
    is TrackingConfig.DelegatedTracking -> null
}
