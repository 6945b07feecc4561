/*
 * Handles a click on a coloured clickable span by posting an open-web-flow event. It picks the
 * page the same way SynoVexAction's index 0 branch does, but tracks nothing and ignores both
 * arguments.
 */
package app.ui.fragment

import android.view.View
import app.richtext.ColoredClickableSpan
import app.web.WebPage

internal class SynoVexClickHandler(private val fragment: SynoVexSettingsFragment) : Function2<View, ColoredClickableSpan, Unit> {
    override fun invoke(p1: View, p2: ColoredClickableSpan) {
        fragment.viewModel.run {
            events.post(SynoVexSettingsViewModel.Event2.OpenWebFlow(
                if (isMemberB2BUseCase()) WebPage.CHANGE_DELIVERY_BUNDLE_BUSINESS else WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES
            ))
        }
    }
}
