/*
 * Click handler for one annotated link. It maps the annotation's value to a web page, builds the
 * web intent on Dispatchers.Default and starts it from the fragment on the main thread.
 */
package onboarding

import android.text.Annotation
import android.view.View
import kotlinx.coroutines.Dispatchers
import app.richtext.ColoredClickableSpan
import app.ui.dialog.ErrorDialogFragment
import app.web.WebPage
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ah.appie.framework.network.error.RequestException
import web.WebActivityLauncher

class WebFlowLinkClickListener(
    private val fragment: TermsAndConditionsFragment,
    private val annotation: Annotation
) : Function2<View, ColoredClickableSpan, Unit> {
    override fun invoke(view: View, link: ColoredClickableSpan) {
        fragment.launch {
            // Only the values privacy and terms are accepted. Any other value throws
            // IllegalStateException inside the coroutine, outside the try below.
            val page = when (annotation.value) {
                "privacy" -> WebPage.PRIVACY_CONDITIONS
                "terms" -> WebPage.PURCHASE_STAMPS_CONDITIONS
                else -> error("Unsupported flow ${annotation.value}")
            }
            // A RequestException while building the intent shows an error dialog instead of
            // starting an activity. Other exceptions propagate.
            try {
                val webIntent = withContext(Dispatchers.Default) {
                    WebActivityLauncher.Factory.forRegistration(
                        fragment.requireContext(),
                        page
                    ).createIntent()
                }
                fragment.startActivity(webIntent)
            } catch (e: RequestException) {
                ErrorDialogFragment.DialogHelper.showErrorDialog(fragment.requireActivity(), e)
            }
        }
    }
}
