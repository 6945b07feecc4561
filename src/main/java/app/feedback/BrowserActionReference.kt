package app.feedback

import bonus.overview.TalmeVioViewModel

internal class BrowserActionReference(private val target: Any?, private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        // 0 selects the WebViewViewModel action. Any other index casts target to
        // TalmeVioViewModel, so the index must match the target's type.
        when (caseIndex) {
            0 -> (target as WebViewViewModel).onOpenBrowserError()
            else -> (target as TalmeVioViewModel).applyOnCallback()
        }
    }
}
