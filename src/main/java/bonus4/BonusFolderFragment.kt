/*
 * Shows a bonus folder page in a WebView whose link comes from BonusViewModel.folderLink.
 * onViewCreated observes that link and the view model's navigation events, and installs a
 * BonusWebViewClient that calls back into this fragment's BonusLinkListener methods. Loading then
 * starts from the arguments, with either a URL and period given directly or a folder identifier
 * resolved in a coroutine. WebView state is saved on every pause and restored in place of a reload
 * on the next successful link. Product and segment selections open child fragments through
 * navigationController unless the view model flags its period as unavailable.
 */
package bonus4

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.compose2.ChromeCustomTabsLauncher
import app.dialog3.setTitleRes
import app.helpers.setParcelableArgument
import app.helpers.setupToolbar
import app.helpers.viewBinding
import app.navigation.destinations.BonusPeriodSelectionArgs
import navigation.FragmentNavigator as FragmentFactory
import app.fragment.insets.FragmentInsetsListener
import bonus6.AlvoVanIdentifier
import app.bonus.screen.AlvoVanArgs
import alvovan.AlvoVanFragment
import evteTro.presenter.ProgressIndicatorState
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.eldevex.albertheijn.R
import nl.ah.appie.bonus.databinding.BonusFolderFragmentBinding

class BonusFolderFragment : TalmeVioFragment(R.layout.bonus_folder_fragment), BonusLinkListener, ScreenViewHost {

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * The binding is made from requireView(), so it may only be used while the fragment has a
     * view.
     */
    internal val binding by viewBinding { BonusFolderFragmentBinding.bind(requireView()) }

    private val viewModel by viewModels<BonusViewModel>()
    @Inject
    lateinit var navigationController: FragmentInsetsListener
    /**
     * Written only in onPause, so it stays null until the first pause, and the first link is
     * always loaded by URL.
     */
    internal var savedState: Bundle? = null
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * Progress updates are dropped unless the fragment is added, not removing or detached, and
     * still has a view. showErrorState below has no such check.
     */
    fun showState(progressIndicatorState: ProgressIndicatorState) {
        if (!isRemoving && activity != null && !isDetached && isAdded && view != null) {
            binding.progressIndicator.updateViewState(progressIndicatorState)
        }
    }

    /**
     * Called with true for each navigation event, which shows a period-selection button that
     * requests the periods again. Called with false when the folder link fails, which shows only
     * the folder error.
     */
    fun showErrorState(showButton: Boolean) {
        binding.progressIndicator.also {
            it.updateViewState(ProgressIndicatorState.ERROR)
            if (showButton) {
                it.setErrorTitle(getString(R.string.bonus_msg_custom_period_error_title))
                it.setErrorButtonText(getString(R.string.bonus_period_selection_button))
                it.onButtonClickListener = { viewModel.requestPeriods() }
            } else {
                it.setErrorTitle(getString(R.string.bonus_error_folder))
                it.setErrorButtonText(null)
            }
        }
    }

    fun showErrorDialog(title: Int, message: Int) {
        AlertDialog.Builder(requireContext()).apply {
            setTitleRes(title)
            setMessage(message)
            setPositiveButton(R.string.ok) { _, _ -> }
        }.show()
    }

    override fun onUrlChanged(url: String) {
        showState(ProgressIndicatorState.HIDDEN)
    }

    override fun onUrlLoaded(url: String) {
        showState(ProgressIndicatorState.LOADING)
    }

    /**
     * isLoading is set when the folder's period is unavailable. In that case a dialog is shown
     * instead of navigating.
     */
    override fun onProductSelected(productId: Long) {
        if (viewModel.isLoading) {
            showErrorDialog(R.string.bonus_common_headline_error, R.string.bonus_period_error_message)
        } else {
            navigationController.onChildFragmentAdded(fragmentFactory.productDetailById(productId, true))
        }
    }

    override fun onSegmentSelected(id: String) {
        if (viewModel.isLoading) {
            showErrorDialog(R.string.bonus_common_headline_error, R.string.bonus_period_error_message)
        } else {
            // The segment screen gets the view model's current date, so that date must already be
            // set by the arguments or the folder lookup.
            val alvoVanIdentifier = AlvoVanIdentifier(id, viewModel.date, false, "")
            navigationController.onChildFragmentAdded(AlvoVanFragment().apply {
                setParcelableArgument("args_bonus_box_fragment", AlvoVanArgs(alvoVanIdentifier))
            })
        }
    }

    override fun onError(errorCode: Int, url: String) {
        showState(ProgressIndicatorState.ERROR)
    }

    override fun onLinkOpened(uri: Uri) {
        ChromeCustomTabsLauncher.openInCustomTab(requireContext(), uri.toString())
    }

    override fun onPause() {
        // A new Bundle replaces any earlier one on each pause, so only the latest WebView state is
        // kept.
        savedState = Bundle()
        binding.webView.saveState(savedState!!)
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.folderLink.observe(viewLifecycleOwner, Observer(::startLoading))
        // Any navigation event shows the error with the period button, and its payload is not
        // read.
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer {
            showErrorState(true)
        })
        // The client is installed before loading is requested, so its page callbacks reach this
        // fragment.
        binding.webView.webViewClient = BonusWebViewClient(this)
        startWithFolderLink()

        setupToolbar(binding.toolbar).setTitle(R.string.bonus_folder_toolbar_title)
        view.requestApplyInsets()
    }

    /**
     * Precedence is a URL with a period start date first, then a folder identifier, then the error
     * state. A URL without a period falls through to the identifier.
     */
    private fun startWithFolderLink() {
        val url = arguments?.getString("folder_url")
        val id = arguments?.getString("folder_identifier")
        val periodIdentifier = arguments?.getParcelable<BonusPeriodSelectionArgs>("arg_bonus_period")?.bonusPeriodStartDate
        when {
            url != null && periodIdentifier != null -> {
                viewModel.folderLink.value = Result.success(url)
                viewModel.selectedPeriodId = url
                viewModel.date = periodIdentifier
            }
            id != null -> {
                // Runs in the view model's scope, so the lookup is not tied to this view's
                // lifecycle.
                viewModel.viewModelScope.launch {
                    startWithFolderIdentifierCoroutine(viewModel, id)
                }
            }
            else -> binding.progressIndicator.updateViewState(ProgressIndicatorState.ERROR)
        }
    }

    private fun startLoading(linkResult: Result<String>) {
        linkResult.onFailure {
            showErrorState(false)
        }
        // A saved state is restored instead of loading the URL again, so the page comes back where
        // it was after the fragment resumes.
        linkResult.onSuccess { url ->
            if (savedState != null) {
                binding.webView.restoreState(savedState!!)
            } else {
                viewModel.selectedPeriodId = url
                binding.webView.loadUrl(url)
            }
        }
    }

    companion object
}
