/*
 * Opens the product search list for a search type and an optional query, both passed as intent
 * extras by IntentFactory. onCreate decodes the type from its ordinal and checks for a fragment
 * tagged with the type's name. When there is none, it replaces the container's content with a
 * ProductListFragment carrying the query and the search origin. Child fragments reported later
 * replace the whole content root.
 */
package nl.ah.appie.product.search

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.lockPortraitOnPhone as hideHintDialog
import app.helpers.runIfStateNotSaved
import insets.FragmentInsetsController
import app.fragment.insets.FragmentInsetsListener
import javax.inject.Inject
import app.models.Destination
import app.action2.SearchType
import app.elledor.ProductListFragment
import app.elledor.SearchActivityBase
import app.productsearch3.toSearchSource
import com.dynatrace.android.callback.Callback as TraceSection
import search.analytics.SearchAnalyticsTracker as SearchTracker

@AndroidEntryPoint
class SearchActivity : SearchActivityBase(R.layout.activity_search),
    FragmentInsetsListener {

    /**
     * Overwritten in onCreate from the intent before any use.
     */
    private var searchType: SearchType = DEFAULT_SEARCH_TYPE
    private var searchQuery: String? = null

    @Inject
    lateinit var searchTracker: SearchTracker

    /**
     * Replaces everything in the content root, the search list included.
     */
    override fun onChildFragmentAdded(fragment: Fragment) {
        supportFragmentManager.runIfStateNotSaved {
            commit { replace(android.R.id.content, fragment) }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideHintDialog()

        // Decodes the ordinal written by IntentFactory: a missing extra gives index 0, and an
        // index outside entries throws.
        searchType =
            SearchType.entries.toTypedArray()[intent.getIntExtra(EXTRA_SEARCH_TYPE, DEFAULT_SEARCH_INDEX)]
        searchQuery = intent.getStringExtra(EXTRA_SEARCH_QUERY)

        supportFragmentManager.apply {
            FragmentInsetsController(
                fragmentManager = this,
                window = window,
                bottomPaddedView = findViewById(R.id.layoutBottomNav)
            )

            // A recreated activity keeps the fragment already registered under this tag instead
            // of replacing it with a new one.
            if (findFragmentByTag(searchType.name) == null) runIfStateNotSaved {
                commit {
                    replace(
                        R.id.layoutBottomNav,
                        ProductListFragment().apply {
                            // The query is forwarded (a null query is stored as a null string
                            // argument) with the search origin the results need; the app's search
                            // intents that name none come from the shell's screens (Discover).
                            arguments = Bundle().apply {
                                putString(EXTRA_SEARCH_QUERY, searchQuery)
                                // Unlike the query, the origin arrives as a Parcelable Destination
                                // and is turned into its search source form only here.
                                val origin = intent.getParcelableExtra<Destination>(EXTRA_PRODUCT_SEARCH_ORIGIN) ?: Destination.HomeDestination()
                                putSerializable("searchOrigin", origin.toSearchSource())
                            }
                        },
                        searchType.name
                    )
                }
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The finally block records the trace exit on every return or exception.
        TraceSection.onOptionsItemSelected_ENTER(item)
        try {
            return when (item.itemId) {
                // Up acts as back.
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

    companion object {
        const val EXTRA_SEARCH_TYPE = "searchType"
        const val EXTRA_SEARCH_QUERY = "searchQuery"
        const val EXTRA_PRODUCT_SEARCH_ORIGIN = "productSearchOrigin"
        const val DEFAULT_SEARCH_INDEX = 0

        val DEFAULT_SEARCH_TYPE = SearchType.SEARCH_PRODUCTS
    }

    object IntentFactory {
        /**
         * Writes extras under the companion keys that onCreate reads; since the type travels as an
         * ordinal, reordering SearchType's entries changes what a pending intent decodes to.
         */
        fun createIntent(
            context: Context,
            searchType: SearchType,
            query: String?,
            productSearchOrigin: Destination
        ) = Intent(context, SearchActivity::class.java)
            // The search type is passed by its ordinal
            .putExtra(EXTRA_SEARCH_TYPE, searchType.ordinal)
            .putExtra(EXTRA_SEARCH_QUERY, query)
            .putExtra(EXTRA_PRODUCT_SEARCH_ORIGIN, productSearchOrigin)
    }
}
