/*
 * Screen event for scanning, exposing one shared SCAN instance described as "Scannen".
 */
package app.analytics.events5

class ScanScreenEvent(
    description: String,
) :
    ScreenEventBase(
        description,
    ) {
    companion object {
        val SCAN = ScanScreenEvent("Scannen")
    }
}
