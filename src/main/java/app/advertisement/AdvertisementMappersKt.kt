package app.advertisement

import advertisement3.AdvertisementModel
import advertisement3.TrackingConfig
import tracking.Trackable

/**
 * Render tracking: URL configs report the rendered URL, delegated configs pass their id and render
 * callback.
 */
val AdvertisementModel.renderTrackable: Trackable get() = when (val config = trackingConfig) {
    is TrackingConfig.UrlReportableTracking -> Trackable.UrlTrackable(onAdRenderedUrl = config.onAdRenderedUrl)
    is TrackingConfig.DelegatedTracking -> Trackable.DelegatedTrackable(identifier = config.trackingId, onRendered = config.onAdRendered)
}

/**
 * Click tracking reuses the render-shaped trackable, filled with the click URL or click callback
 * instead.
 */
val AdvertisementModel.clickTrackable: Trackable get() = when (val config = trackingConfig) {
    is TrackingConfig.UrlReportableTracking -> Trackable.UrlTrackable(onAdRenderedUrl = config.onAdClickedUrl)
    is TrackingConfig.DelegatedTracking -> Trackable.DelegatedTrackable(identifier = config.trackingId, onRendered = config.onAdClicked)
}

/**
 * Only URL-reportable configs can track views; delegated tracking yields null here.
 */
val AdvertisementModel.viewTrackable: Trackable.UrlTrackable? get() = when (val config = trackingConfig) {
    is TrackingConfig.UrlReportableTracking -> Trackable.UrlTrackable(onAdRenderedUrl = config.onAdViewedUrl)
    is TrackingConfig.DelegatedTracking -> null
}
