/*
 * Applies the fragment's height on a show event only while ready is false: the top offset when
 * showing, null when hiding. Every call then clears ready, so a true ready skips exactly one call;
 * left is unused.
 */
package feedback.webview

internal class ShowStateHandler(private val fragment: WebViewFragment) :
    (Boolean, Int, Int) -> Unit {

    override fun invoke(show: Boolean, left: Int, top: Int) {
        fragment.apply {

            if (!ready) {
                if (show) {
                    applyHeight(top)
                } else {
                    applyHeight(null)
                }
            }
            ready = false
        }
    }
}
