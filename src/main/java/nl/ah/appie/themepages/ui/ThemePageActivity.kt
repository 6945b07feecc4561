/*
 * Hosts theme page fragments in a single container and acts as their FragmentNavigator. On
 * creation, a siteTarget string extra is passed with this activity to SiteTargetPageOpener. Later
 * fragments are swapped in through navigate.
 */
package nl.ah.appie.themepages.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.eldevex.albertheijn.R
import core.EdgeToEdgeHelper
import core.NavigationOptions
import fragments.runIfStateNotSaved
import injection.ViewModelFactory
import core.FragmentNavigator
import screens.BaseActivity
import screens.SiteTargetPageOpener
import tracing.ClickTraceCallbacks
import tracing.ClickTraceSession

class ThemePageActivity : BaseActivity(R.layout.theme_page_activity),
    FragmentNavigator {

    lateinit var viewModelFactory: ViewModelFactory

    override fun close() { finish() }

    /**
     * Replaces the container's fragment, using fades for enter, exit and both pop directions. The
     * change goes on the back stack, so pressing back restores the previous fragment.
     */
    override fun navigate(fragment: Fragment, options: NavigationOptions) {
        supportFragmentManager.runIfStateNotSaved {
            beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.theme_page_overview_wrapper, fragment, null)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        // If the siteTarget extra is missing, nothing is opened and the container stays as the
        // layout defines it.
        intent.getStringExtra("siteTarget")?.let {
            supportFragmentManager.runIfStateNotSaved(
                SiteTargetPageOpener(it, this)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        with(item) {
            ClickTraceCallbacks.enterOptionsItemSelected(this@with)
            try {
                // The home item, the toolbar up arrow, is treated as a back press. Every other
                // item goes to the default handler.
                return if (itemId == android.R.id.home) {
                    onBackPressed()
                    true
                } else {
                    super.onOptionsItemSelected(this@with)
                }
            } finally {
                ClickTraceSession.exit(ClickTraceSession.ClickTraceEvent.OptionsItemSelected)
            }
        }
    }
}
