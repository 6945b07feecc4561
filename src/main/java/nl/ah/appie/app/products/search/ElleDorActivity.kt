/*
 * Hosts a product search that lets the user pick something for a given shoppable item, and closes
 * itself once the order gains an item. On a fresh start it builds the search fragment from the
 * shoppable's query, the requested quantity and a product id; after recreation it finds that
 * fragment again in the fragment manager. It records the order helper's item count and listens for
 * list changes, finishing as soon as the count rises above that start value. The listener is added
 * in onCreate and removed in onDestroy, so callbacks only arrive while the activity exists.
 */
package nl.ah.appie.app.products.search

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.eldevex.albertheijn.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ah.appie.app.AppInjector
import nl.ah.appie.app.databinding.ElleDorActivityBinding
import dispatchers.AppDispatchers
import nl.ah.appie.common.navigation.FragmentNavigator
import nl.ah.appie.common.navigation.NavigationListener
import nl.ah.appie.data.order.OrderModeHelper
import nl.ah.appie.lists.ListChangeListener
import nl.ah.appie.model.ProductShoppable
import app.listing.ListItem as Shoppable
import nl.ah.appie.search.base.BaseSearchFragment
import nl.ah.appie.ui.base.activity.BaseActivity
import nl.ah.appie.util.configureWindow
import nl.ah.appie.util.executeTransaction
import nl.ah.appie.util.requireExtras

class ElleDorActivity : BaseActivity(), ListChangeListener, FragmentNavigator, CoroutineScope {

    /**
     * Order item count taken in onCreate; onListChanged compares against it to tell an addition
     * from any other change.
     */
    private var initialItemCount: Int = 0
    private lateinit var orderModeHelper: OrderModeHelper

    private val binding by lazy { ElleDorActivityBinding.inflate(layoutInflater) }

    /**
     * Both extras are read lazily from the launching intent, so they are first read when onCreate
     * builds the fragment.
     */
    private val quantity: Int by lazy { intent.requireExtras().getInt(EXTRA_QUANTITY) }
    val shoppable: Shoppable by lazy { intent.requireExtras().getParcelable<Shoppable>(EXTRA_SHOPPABLE)!! }

    private lateinit var searchFragment: BaseSearchFragment

    override val coroutineContext: CoroutineContext = AppDispatchers.main

    override fun onCreate(savedInstanceState: Bundle?) {
        orderModeHelper = AppInjector.instance.component.orderModeHelper()
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configureWindow(this)

        val binding = ElleDorActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        if (savedInstanceState == null) {
            // A product shoppable passes its own id; any other shoppable passes 0L.
            searchFragment = ProductSearchFragment.newInstance(
                shoppable.searchQuery(),
                true,
                quantity,
                (shoppable as? ProductShoppable)?.id ?: 0L,
                false
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.search_fragment, searchFragment)
                .commit()
        } else {
            // After recreation the fragment manager has already restored the fragment, so adding
            // another would show two of them.
            searchFragment = supportFragmentManager.findFragmentById(R.id.search_fragment) as ProductSearchFragment
        }
        // Runs on both paths, since a restored fragment does not get the view set again by itself.
        searchFragment.filterContainerView = binding.filterContainerView
        initialItemCount = orderModeHelper.getItemCount()
        orderModeHelper.addListener(this)
    }

    override fun showOverviewFragment(f: Fragment, listener: NavigationListener) {
        // Each overview replaces the previous one in the wrapper and goes on the back stack, so
        // Back returns to the screen beneath it.
        supportFragmentManager.executeTransaction {
            val transaction = beginTransaction()
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            transaction.replace(R.id.search_overview_wrapper, f)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Example: the order starts with 3 items and the user adds one, so the count is 4 and 4 > 3,
     * which hands the shoppable to the helper and closes the screen. A removal leaves the count at
     * 3 or less, so nothing happens.
     */
    override fun onListChanged() {
        if (orderModeHelper.getItemCount() > initialItemCount) {
            orderModeHelper.handleAddedShoppable(shoppable)
            // finish is launched on the scope's main context rather than called inside the
            // listener callback.
            launch {
                finish()
            }
        }
    }

    override fun onNothingToDo() {}

    override fun onClose() {
        finish()
    }

    override fun onEmptyAction() {}

    override fun finish() {
        // The exit animation is set after super.finish so it applies to this close.
        super.finish()
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    override fun onBackPressed() {
        // The search fragment gets the first chance to use Back, for example to close its own
        // state; the activity closes only if the fragment does not handle it.
        if (!searchFragment.handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        orderModeHelper.removeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        private const val EXTRA_QUANTITY = "quantity"
        private const val EXTRA_SHOPPABLE = "shoppable"

    }
}
