/*
 * Reports a parse failure for the held exception through the helper's onLoadError.
 */
package app.autoplay

class LoadParseError(
    private val error: Exception,
    private val helper: RelatedItemsHelper
) {

   operator fun invoke() {
        Exception("PARSE_ERROR: ${error.message}")
        helper.onLoadError()
    }
}
