/*
 * Builds the product shelves overview from two ShelfFlow tasks. One yields an optional category
 * header, the previously-bought tile and the fetched shelves; the other loads shop entries only
 * when SHOP_ENTRIES is enabled. ShelfState receives both tasks through combinedShelves, together
 * with a MediatorLiveData that follows connectivity from the connection monitor and from
 * isConnected. combinedShelves, shelfState and mediatorLiveData are lazy so they can refer to
 * properties declared below them; made eager, they would read those properties before they are
 * assigned.
 */
package nl.ah.appie.productshelves.overview

import al0.SectionHeaderItem
import androidx.compose.ui.platform.t0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldevex.albertheijn.R
import df0.LocaleProvider
import livedata.MutableEventFlow
import dk0.initialize
import hj0.ProductShelvesState
import hj0.ShelfFlow
import hj0.ShelfState
import hj0.SolmeMexState
import ik0.ConnectionLiveData
import jb.ShopFeatureFlags
import km.ConnectedObserver
import my.PrilaNixKeys
import nc0.FeatureToggle
import nc0.PreferenceStore
import nc0.SessionStore
import nl.ah.appie.util.network.ConnectionMonitor
import oc0.ProductOverviewState
import p30.ProductRepository
import qy.ShopEntryRepository
import x0.ConnectionObserver
import x50.ShopFeature
import xk0.SectionTitle
import yx.GarteVikItem
import yx.ShelfRepository
import app.tracking6.EventTracker
import zx.GarteVik

internal class ProductOverviewViewModel(
    private val connectionMonitor: ConnectionMonitor,
    private val productRepository: ProductRepository,
    private val featureToggle: FeatureToggle,
    private val preferenceStore: PreferenceStore,
    private val sessionStore: SessionStore,
    private val localeProvider: LocaleProvider,
    private val shelfRepository: ShelfRepository,
    private val shopFeatureFlags: ShopFeatureFlags,
    private val shopEntryRepository: ShopEntryRepository,
    private val platformContext: t0_2,
    private val analytics: EventTracker,
) : ViewModel() {

    private val isConnected: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        initialize()
    }

    private val mutableState = MutableEventFlow<ProductOverviewState>()
    /**
     * Read-only view of mutableState for observers.
     */
    val state: LiveData<ProductOverviewState> = mutableState

    val combinedShelves by lazy {
        listOf(
            solmeMexTask,
            productShelvesTask,
        )
    }

    val shelfState: ShelfState by lazy {
        ShelfState(
            mediatorLiveData,
            combinedShelves,
        )
    }

    /**
     * The previously-bought tile always comes before the fetched shelves, and both read the same
     * PrilaNix variant flag.
     */
    private val productShelvesTask = ShelfFlow {
        val isVariantEnabled = preferenceStore.prilaNix.isEnabled(PrilaNixKeys.experiments.garteVikVariant)
        // Exactly one tile is built per run, carrying the flag read just above.
        val garteVikItems = listOf(GarteVikItem(isVariantEnabled))
        // Each fetched response becomes a GarteVik with the same variant flag plus its own short
        // title and deep link path.
        val items = shelfRepository.dataSource.fetchShelves().map { response ->
            GarteVik(
                response,
                isVariantEnabled,
                response.shortTitle,
                response.deepLinkPath,
            )
        }

        // Example: with categories enabled and three fetched shelves, the emitted list is the
        // header, the tile and the three shelves, five items in all.
        val shelves = garteVikItems + items

        val categories =
            if (isCategoriesEnabled()) {
                listOf(
                    SectionHeaderItem(
                        SectionTitle(R.string.categories_title),
                    ),
                )
            } else {
                // If the categories feature is not enabled, we emit an empty list of categories.
                emptyList()
            }

        // The categories are included at the start of the list, before any shelf items.
        ProductShelvesState(categories + shelves)
    }

    /**
     * Yields null when the feature flag is off or when fetch returns null; otherwise it wraps the
     * fetched result in SolmeMexState.
     */
    private val solmeMexTask = ShelfFlow {
        if (!shopFeatureFlags.featureFlag.isEnabled(ShopFeature.SHOP_ENTRIES)) {
            return@ShelfFlow null
        }
        shopEntryRepository.fetch()?.let { SolmeMexState(it) }
    }

    /**
     * Both sources notify this view model through their observers, so the mediator updates on
     * either connectivity signal.
     */
    private val mediatorLiveData: MediatorLiveData<Any?> by lazy {
        MediatorLiveData<Any?>().apply {
            addSource(
                ConnectionLiveData(
                    connectionMonitor,
                ),
                ConnectionObserver(this@ProductOverviewViewModel, 9),
            )
            addSource(
                isConnected,
                ConnectedObserver(this@ProductOverviewViewModel, 6),
            )
        }
    }

    /**
     * Read on every run of productShelvesTask, so a toggle change takes effect the next time that
     * task runs.
     */
    fun isCategoriesEnabled(): Boolean = featureToggle.isEnabled()
}
