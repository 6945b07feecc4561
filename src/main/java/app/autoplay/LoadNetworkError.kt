/*
 * Reports a failed network load through the helper's onLoadError.
 */
package app.autoplay

class LoadNetworkError(
    private val helper: RelatedItemsHelper
) {

    operator fun invoke() {
        Exception("NETWORK_ERROR: failed to load json url")
        helper.onLoadError()
    }
}
