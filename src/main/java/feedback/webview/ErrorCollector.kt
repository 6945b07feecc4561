/*
 * Reports a non-null error through cancelAction's listener and then dismisses the fragment; a null
 * error does nothing.
 */
package feedback.webview

internal object ErrorCollector {

    fun collect(fragment: WebViewFragment, error: Exception?) {
        error?.let {
            WebViewFragment.cancelAction.listener(fragment, null, null, it)
            fragment.dismiss()
        }
    }
}
