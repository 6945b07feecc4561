/*
 * Shows a magazine page from the ARG_URL argument in a WebView and handles its events as a
 * MagazineListener. MagazineWebViewClient routes taps here: recipe links add a recipe detail child
 * fragment, external links open in a custom tab, and page callbacks set the configError view's
 * state. onPause saves the web view state. The loadMagazine call in each onResume either restores
 * that state or loads the URL.
 */
package magazine

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.compose2.ChromeCustomTabsLauncher
import app.fragment.insets.FragmentInsetsListener
import app.helpers.setupToolbar
import app.helpers.viewBinding
import app.model.RecipeAuthorModel
import navigation.FragmentNavigator as FragmentFactory
import app.network.ContextHolder
import app.network.NetworkPredicate
import app.belbetor.checkout.BelbetorTypedDialogFunction
import com.eldevex.albertheijn.R
import evteTro.presenter.ProgressIndicatorState
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.ah.appie.cooking.databinding.FragmentOblavikMagazineBinding

class OblavikMagazineFragment : BaseFragment(R.layout.fragment_oblavik_magazine), MagazineListener {
    @Inject lateinit var navigationController: FragmentInsetsListener
    @Inject lateinit var fragmentFactory: FragmentFactory
    @Inject lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher
    @Inject lateinit var connectionHelper: ContextHolder

    private val binding by viewBinding { FragmentOblavikMagazineBinding.bind(requireView()) }
    /**
     * Holds the state saved in onPause until the next loadMagazine uses it and clears it.
     */
    private var webState: Bundle? = null
    /**
     * Set in onViewCreated, where a missing argument becomes an empty string. Reading it earlier
     * throws.
     */
    private lateinit var url: String

    /**
     * toLong throws on a non-numeric id or on digits too long for a Long. The client passes only
     * the digit group of a recipe URL.
     */
    override fun openRecipe(id: String) {
        val destination = Destination.RecipeDetail(
            recipeId = id.toLong(),
            recipeAuthor = RecipeAuthorModel.RecipeAuthorFactory.getEmpty,
        )
        navigationController.onChildFragmentAdded(
            fragmentFactory.createRecipeDetailFragment(recipeId = destination.recipeId, false),
        )
    }

    override fun onUrlChanged(url: String) {
        updateLoadState(ProgressIndicatorState.HIDDEN)
    }

    override fun onUrlLoaded(url: String) {
        updateLoadState(ProgressIndicatorState.LOADING)
    }

    override fun onError(errorCode: Int, url: String) {
        updateLoadState(ProgressIndicatorState.ERROR)
    }

    /**
     * The launch runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
     * destroyed first.
     */
    override fun openExternalLink(url: String) {
        lifecycleScope.launch {
            ChromeCustomTabsLauncher.openInCustomTab(requireContext(), url)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the whole hosting activity rather than popping a fragment.
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // A fresh Bundle is filled before the web view pauses, so the next resume restores this
        // page instead of reloading the URL.
        webState = Bundle()
        binding.webView.saveState(webState!!)
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // This runs on every resume, including the first, so the page is first loaded here.
        loadMagazine()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupToolbar(binding.toolbar).setDisplayShowTitleEnabled(false)
        url = requireArguments().getString(ARG_URL).orEmpty()
        binding.configError.setOnButtonClickListener(BelbetorTypedDialogFunction(this, 1))
    }

    /** Loads the magazine again (the error state's retry button). */
    fun refresh() {
        // LOADING shows first. loadMagazine replaces it with ERROR when offline.
        updateLoadState(ProgressIndicatorState.LOADING)
        loadMagazine()
    }

    private fun loadMagazine() {
        if (NetworkPredicate.isConnected(connectionHelper.context)) {
            val url = url
            val webView = binding.webView
            webView.also {
                // Swallow long clicks so the page shows no context menu
                it.setOnLongClickListener { true }
                it.isLongClickable = false
                it.requestFocus(View.FOCUS_DOWN)
                it.settings.javaScriptEnabled = true
                it.settings.domStorageEnabled = true
                it.webViewClient = MagazineWebViewClient(this)
                // The let block ends in an assignment and yields Unit, so loadUrl runs only when
                // no state was saved. Saved state is used once and then dropped.
                webState?.let { state ->
                    webView.restoreState(state)
                    webState = null
                } ?: it.loadUrl(url)
            }
        } else {
            updateLoadState(ProgressIndicatorState.ERROR)
        }
    }

    private fun updateLoadState(state: ProgressIndicatorState) {
        // Web view callbacks can arrive after the view is gone. binding goes through
        // requireView(), which would throw at that point, so such updates are dropped.
        if (isRemoving || activity == null || isDetached || isAdded.not() || view == null) {
            return
        }
        binding.configError.updateViewState(state)
    }

    companion object {
        private const val ARG_URL = "ARG_URL"
    }
}
