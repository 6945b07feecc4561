package pdp

import androidx.fragment.app.Fragment
import app.web.WebPage
import web.WebActivityLauncher

/** A tap on the page's Nutri-Score logo: opens the Nutri-Score information web page. */
class NutriscoreInfoClickHandler(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        fragment.startActivity(WebActivityLauncher.Factory.forRegistration(context, WebPage.NUTRISCORE_INFO_PAGE).createIntent())
    }
}
