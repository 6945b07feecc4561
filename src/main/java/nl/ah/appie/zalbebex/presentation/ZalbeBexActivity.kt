package nl.ah.appie.zalbebex.presentation

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import base.ActivityBase
import app.helpers.runIfStateNotSaved
import app.fragment.insets.FragmentInsetsListener
import app.rensatia.ZalbeBexInjector
import javax.inject.Inject
import navigation.FragmentNavigator as FragmentFactory

/**
 * Activity that shows the flex page fragment created from the intent arguments.
 */
class ZalbeBexActivity : ActivityBase(),
                         FragmentInsetsListener {

    /** Creates the flex page fragment from the intent arguments */
    @Inject lateinit var fragmentFactory: FragmentFactory

    init {
        // Hilt's generated base is not in the tree: the app component injects once a context exists.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() = (getComponent() as ZalbeBexInjector).injectZalbeBexActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the "zalbeBexArgs" extra no fragment is added, so the activity stays empty.
        if (savedInstanceState == null) intent.getStringExtra("zalbeBexArgs")?.let { args ->
            val fragment = fragmentFactory.zalbeBex(args)
            // The fragment is added only on the first create; on recreation the fragment manager
            // restores it, so a saved state with the extra does not add a second copy.
            with(supportFragmentManager.beginTransaction()) {
                add(android.R.id.content, fragment, null)
                commit()
            }
        }
    }

    override fun onChildFragmentAdded(fragment: Fragment) {
        // Removing a fragment after state is saved would throw, so the removal is skipped in that
        // case.
        supportFragmentManager.runIfStateNotSaved {
            beginTransaction().remove(fragment).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button behaves the same as the system back action.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else              -> super.onOptionsItemSelected(item)
        }
    }
}
