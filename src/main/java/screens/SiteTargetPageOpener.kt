/*
 * Shows a site target's page: called with a fragment manager, it builds the target's fragment
 * through the app component and puts it in the overview wrapper.
 */
package screens

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.di2.AppComponent
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManagerHolder

class SiteTargetPageOpener(
    private val siteTarget: String,
    private val activity: Activity,
) : (FragmentManager) -> Unit {

    override fun invoke(fragmentManager: FragmentManager) {
        val component = (activity.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        val fragment = component.createFragmentNavigator().zalbeBex(siteTarget)
        // Replace drops whatever fragment the wrapper held, and no back stack entry is added.
        fragmentManager.beginTransaction()
            .replace(R.id.theme_page_overview_wrapper, fragment, null)
            .commit()
    }
}
