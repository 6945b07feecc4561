/*
 * Lets the user choose the store whose walking route sorts the shopping list. A choice can come
 * straight from the hosted StoresFragment or back from WalkingRouteSearchActivity through the
 * result launcher. Both paths end in onStoreSelected, which saves the store in the user
 * preferences and closes the screen. Dependencies are built when the context becomes available, so
 * userPreferences is set before onCreate runs.
 */
package nl.ah.appie.store.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.mylist.MyListSortStore
import app.mylist.sort.PrefsListSortStorage
import app.preferences2.AppPreferences
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.BaseActivity
import tracing.ClickTraceHook
import tracing.ClickTraceSession
import com.eldevex.albertheijn.R
import common.EdgeToEdgeHelper
import app.store.model.StoreModel
import preferences.GlobalUserPreferences
import stores.StoresFragment

class WalkingRouteActivity : BaseActivity(R.layout.empty_activity) {
    /**
     * Assigned only in inject, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userPreferences: GlobalUserPreferences

    /**
     * Registered while the activity is being constructed, because the Activity Result API rejects
     * registration once the activity has started.
     */
    private val storeResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // A cancelled result, or one without a store extra, is ignored, so this screen
                // stays open.
                activityResult.data?.getParcelableExtra<StoreModel>("extra-selected-store")?.let(::onStoreSelected)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        val str = "StoresFragment"
        // After recreation the fragment manager restores the fragment under this tag, and this
        // check stops a second copy from being added.
        if (supportFragmentManager.findFragmentByTag(str) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder, StoresFragment.newInstance(true, ::onStoreSelected), str)
                .commit()
        }
    }

    init {
        // The listener fires before onCreate, so the preferences exist before any callback can
        // save a store.
        addOnContextAvailableListener { inject() }
    }

    /** The walking-route store is kept as the shopping list's sorting store. */
    override fun inject() {
        userPreferences = GlobalUserPreferences(PrefsListSortStorage(MyListSortStore(AppPreferences(application))))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_stores, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every enter is matched by an exit on both the normal path and the exception path, and
        // the exception path rethrows after its exit.
        ClickTraceHook.enter(item)
        try {
            val itemId = item.itemId
            if (itemId == android.R.id.home) {
                // Going back closes the screen without saving any store.
                finish()
            } else if (itemId == R.id.menu_search) {
                storeResultLauncher.launch(Intent(this, WalkingRouteSearchActivity::class.java), null)
            }
            // The base handling still runs, even for the items handled above.
            val superOnOptionsItemSelected = super.onOptionsItemSelected(item)
            ClickTraceSession.exit(ClickTraceSession.ClickTraceEvent.OptionsItemSelected)
            return superOnOptionsItemSelected
        } catch (e: Throwable) {
            ClickTraceSession.exit(ClickTraceSession.ClickTraceEvent.OptionsItemSelected)
            throw e
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Set again each time the fragments resume.
        supportActionBar?.setTitle(R.string.store_for_sorting_title)
    }

    private fun onStoreSelected(store: StoreModel) {
        userPreferences.setWalkingRouteStore(store)
        finish()
    }
}
