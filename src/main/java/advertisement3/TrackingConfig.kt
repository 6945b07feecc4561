/*
 * Ad tracking takes one of two forms: three URL strings for click, render and view, or a tracking
 * id with caller-supplied render and click callbacks.
 */
package advertisement3

sealed interface TrackingConfig {
    data class UrlReportableTracking(
        val onAdClickedUrl: String,
        val onAdRenderedUrl: String,
        val onAdViewedUrl: String
    ) : TrackingConfig

    data class DelegatedTracking(
        val trackingId: String,
        val onAdRendered: () -> Unit,
        val onAdClicked: () -> Unit
    ) : TrackingConfig
}
