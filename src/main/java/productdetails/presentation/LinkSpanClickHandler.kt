/*
 * Handles taps on clickable spans. A span with a URL opens it in a custom tab using the stored
 * context. A span without a URL shows a long, styled general-error snackbar on the tapped view.
 */
package productdetails.presentation

import com.eldevex.albertheijn.R

import android.content.Context
import android.view.View
import app.richtext.ColoredClickableSpan
import app.ui.style.SnackbarStyler
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.functions.Function2
import login.CustomTabsConfig

class LinkSpanClickHandler(
    private val linkRouter: CustomTabsConfig,
    private val context: Context,
) : Function2<View, ColoredClickableSpan, Unit> {

    override fun invoke(view: View, span: ColoredClickableSpan) {
        span.url?.let {
            linkRouter.customTabsLauncher.openInCustomTab(
                context = context,
                url = it,
            )
        } ?: run {
            // The snackbar is styled through SnackbarStyler before h() is called on it.
            Snackbar.make(
                view,
                R.string.general_error,
                Snackbar.LENGTH_LONG,
            ).apply {
                SnackbarStyler.style(this)
            }.h()
        }
    }
}
