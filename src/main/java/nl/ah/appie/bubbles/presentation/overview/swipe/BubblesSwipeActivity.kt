/*
 * Runs a full-screen swipe screen that pages through bubbles in a ViewPager2, sliding in from the
 * bottom on open and out to the bottom on finish. Its ViewModel supplies the items, the collection
 * list and the starting index. Each of these is rendered by its own observer, bound to this
 * activity's lifecycle. nextPage and previousPage move the pager itself by one page. goToNext and
 * goToPrevious only forward to the listener, which is dropped in onPause so a paused screen no
 * longer navigates through it.
 */
package nl.ah.appie.bubbles.presentation.overview.swipe

import android.os.Bundle
import androidx.activity.viewModels
import bubblebinding.BubblesSwipeBinding
import bubblenavigation.PageNavigator
import bubblenavigation.TrackingScreen
import bubbleswipe.BaseActivity
import bubbleswipe.CollectionObserver
import bubbleswipe.ItemsObserver
import bubbleswipe.SelectedIndexObserver
import com.eldevex.albertheijn.R
import common.EdgeToEdgeHelper
import livedata.observe
import app.navigation8.IntentFactory as ActivityIntentFactory
import screentracking.TrackedViewModel
import screentracking.ViewPagerControl

class BubblesSwipeActivity : BaseActivity(), PageNavigator, TrackingScreen, ViewPagerControl {

    lateinit var navigator: ActivityIntentFactory

    val binding by lazy(LazyThreadSafetyMode.NONE) { BubblesSwipeBinding.inflate(layoutInflater) }

    val viewModel by viewModels<BubblesSwipeViewModel>()

    override val trackingSource: TrackedViewModel get() = viewModel

    var listener: PageNavigator? = null

    override fun nextPage() {
        binding.bubblePager.currentItem += 1
    }

    override fun goToPrevious() {
        listener?.previousPage()
    }

    override fun goToNext() {
        listener?.nextPage()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun previousPage() {
        binding.bubblePager.currentItem -= 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the bottom slide-in is used for entering, with 0 meaning
        // no animation for the screen being left.
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        EdgeToEdgeHelper.enableEdgeToEdge(this)

        observe(viewModel.items, this, ItemsObserver(this))
        observe(viewModel.collectionLiveData, this, CollectionObserver(this))
        observe(viewModel.selectedIndexLive, this, SelectedIndexObserver(this))
    }

    override fun onPause() {
        super.onPause()
        listener = null
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
