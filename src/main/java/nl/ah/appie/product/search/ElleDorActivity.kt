/*
 * Opens a product search for one list item, whose data and search settings arrive as intent
 * extras. ShoppableIntentFactory writes those extras and the lazy properties read them back
 * through the keys in the companion object. On first creation onCreate builds a
 * ProductListFragment from them and adds it under a fixed tag, so a recreated activity keeps the
 * restored fragment. A coroutine on the main dispatcher keeps itemCount in step with the current
 * list until onDestroy cancels it. Any child fragment reported through onChildFragmentAdded
 * replaces the whole content root.
 */
package nl.ah.appie.product.search

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import kotlinx.coroutines.Dispatchers
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.ui.FragmentContainerBinding
import app.helpers.lockPortraitOnPhone as hideHintDialog
import app.helpers.runIfStateNotSaved
import androidx.fragment.app.FragmentContainerView
import insets.FragmentInsetsController
import app.fragment.insets.FragmentInsetsListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listdomain.CurrentListHolder
import listdomain.ListHolderUseCase
import listdomain.UpdateShoppableQuantityUseCase
import app.productsearch3.toSearchSource
import app.models.Destination
import app.search2.SearchOrigin
import app.elledor.ProductListFragment
import app.elledor.ElleDorActivityBase
import app.listing.ListItem
import app.checkout7.ObvaBexModel
import com.dynatrace.android.callback.Callback as TraceSection

@AndroidEntryPoint
class ElleDorActivity : ElleDorActivityBase(), FragmentInsetsListener,
    CoroutineScope {

    /**
     * Main dispatcher, so the launch in onCreate runs the collector on the UI thread; no parent
     * Job is set, so the collector stops only when searchJob is cancelled.
     */
    override val coroutineContext = Dispatchers.Main
    private var searchJob: Job? = null
    private var itemCount = 0

    @Inject
    lateinit var getCurrentListItemCountUseCase: CurrentListHolder

    @Inject
    lateinit var elleDor: ListHolderUseCase

    @Inject
    lateinit var searchResultsFragment: UpdateShoppableQuantityUseCase

    private val binding: FragmentContainerBinding by lazy {
        fragmentContainer()
    }

    val shoppable by lazy {
        // The cast to a non-null ListItem throws if the extra is missing, so the intent must carry
        // it, as createIntent does.
        intent.getParcelableExtra<ListItem>(EXTRA_SHOPPABLE_KEY) as ListItem
    }

    private val showAdBanners by lazy {
        intent.getBooleanExtra(EXTRA_SHOWADS_VISIBILITY, true)
    }

    private val searchOrigin by lazy {
        intent.getSerializableExtra(EXTRA_PRODUCT_SEARCH_ORIGIN) as SearchOrigin
    }

    private val consistentCtaVariationGroupId by lazy {
        // createIntent stores listType as a boxed Integer extra, so this is null when no listType
        // was passed.
        intent.getSerializableExtra(EXTRA_CTA_VARIATION_GROUP_ID) as Int?
    }

    /**
     * The child fragment takes the place of everything in the content root, the search list
     * included.
     */
    override fun onChildFragmentAdded(fragment: Fragment) {
        supportFragmentManager.runIfStateNotSaved {
            commit { replace(android.R.id.content, fragment) }
        }
    }

    @SuppressLint("CommitTransaction")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Enter animation by resource id; the 0 gives the activity underneath no exit animation.
        overridePendingTransition(2130772028, 0)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hideHintDialog()

        setContentView(fragmentContainer().root)

        supportFragmentManager.apply {
            FragmentInsetsController(
                fragmentManager = this,
                window = window,
                bottomPaddedView = findViewById(R.id.layoutBottomNav)
            )

            // The tag check keeps a fragment restored after recreation from being joined by a
            // second copy.
            if (null == findFragmentByTag(SHOPPABLE_SEARCH_FRAGMENT_TAG)) {
                commit {
                    val fragment = ProductListFragment().apply {
                        arguments = Bundle().apply {
                            // A smart note searches its search term, any other item its title.
                            putString("searchQuery", (shoppable as? ObvaBexModel)?.searchTerm ?: shoppable.title)
                            putBoolean("smart_note", shoppable is ObvaBexModel)
                            putBoolean("showAdBanners", showAdBanners)
                            putSerializable("searchOrigin", searchOrigin)
                            putBoolean("use_auto_suggest_for_prefilled_query", true)
                            // Inverse of the ad flag: an origin shown in the navigation gives
                            // showAdBanners true and so is_vague_term_search false.
                            putBoolean("is_vague_term_search", !showAdBanners)

                            // Put only when present, so the fragment sees no key rather than a
                            // default value for a missing group id.
                            consistentCtaVariationGroupId?.let {
                                putInt("argConsistentCTAVariationGroupId", it)
                            }
                        }
                    }
                    add(R.id.layoutBottomNav, fragment, SHOPPABLE_SEARCH_FRAGMENT_TAG)
                }
            }
        }

        // Seeded from the list already held, 0 when there is none, before the flow delivers its
        // first value; each later emission overwrites it, and a null list again gives 0.
        itemCount = getCurrentListItemCountUseCase.getCurrentListUseCase.currentList?.itemCount ?: 0

        searchJob = launch {
            elleDor.listHolder.timeSlotFlow().collect { list ->
                itemCount = list?.itemCount ?: 0
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the closing transition uses these two animations.
        overridePendingTransition(2130771980, 2130771981)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the collector stops updating a destroyed activity.
        searchJob?.cancel()
        super.onDestroy()
    }

    /** The fragments' container (the binding's one view), under the id the list fragment is added to. */
    private fun fragmentContainer() =
        FragmentContainerBinding(FragmentContainerView(this).apply { id = R.id.layoutBottomNav })

    companion object {
        private const val SHOPPABLE_SEARCH_FRAGMENT_TAG = "shoppable_search_fragment_tag"
        private const val EXTRA_SHOPPABLE_KEY = "shoppable_search_shoppable"
        private const val EXTRA_SHOWADS_VISIBILITY = "shoppable_search_show_ad"
        private const val EXTRA_PRODUCT_SEARCH_ORIGIN = "shoppable_search_origin"
        private const val EXTRA_CTA_VARIATION_GROUP_ID = "arg_consistent_CTA_variation_group_id"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Enter and exit trace calls wrap the handling; the finally block records the exit on
        // every return or exception.
        TraceSection.onOptionsItemSelected_ENTER(item)
        try {
            return when (item.itemId) {
                // The toolbar's up button behaves as back.
                android.R.id.home -> {
                    onBackPressed()
                    true
                }

                else -> super.onOptionsItemSelected(item)
            }
        } finally {
            TraceSection.onOptionsItemSelected_EXIT()
        }
    }

    object ShoppableIntentFactory {
        /**
         * Writes each extra under the key the lazy properties read; the origin supplies both the
         * ad flag and its search source form.
         */
        fun createIntent(
            context: Context,
            shoppable: ListItem,
            productSearchOrigin: Destination,
            listType: Int? = null
        ) = Intent(context, ElleDorActivity::class.java)
            .putExtra(EXTRA_SHOPPABLE_KEY, shoppable)
            .putExtra(EXTRA_SHOWADS_VISIBILITY, productSearchOrigin.isShownInNav)
            .putExtra(EXTRA_PRODUCT_SEARCH_ORIGIN, productSearchOrigin.toSearchSource())
            .putExtra(EXTRA_CTA_VARIATION_GROUP_ID, listType)
    }
}
