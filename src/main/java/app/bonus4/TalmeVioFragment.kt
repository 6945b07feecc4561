/*
 * Hosts a Compose screen backed by a TalmeVioViewModel, which is created lazily from the
 * fragment's own view-model store. Deep-link bundles, bottom-sheet button clicks, tab refreshes
 * and each start of the fragment are forwarded to the view model. The view model's events flow
 * back to navigator and are collected only while the view exists. navigator is lateinit and is
 * read in onCreate, so it must be assigned before then.
 */
package app.bonus4

import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.fragment3.BundlePredicate
import app.prompt.BottomSheetPromptListener
import app.tabs4.TabRefreshable
import app.theme5.AppTheme
import app.util.flow.trigger
import bonus.overview.TalmeVioDelegate
import bonus.overview.TalmeVioViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class TalmeVioFragment : BaseTalmeVioFragment(), ScreenViewHost, BottomSheetPromptListener, BundlePredicate, TabRefreshable {

    private val viewModelDelegate: ViewModelLazy<TalmeVioViewModel>
    lateinit var navigator: TalmeVioDelegate

    init {
        // The owner is the fragment itself. LazyThreadSafetyMode.NONE means no locking guards the
        // first read of the owner.
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        viewModelDelegate = ViewModelLazy(
            TalmeVioViewModel::class,
            { owner.value.viewModelStore },
            { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
            { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        )
    }

    /**
     * Analytics screen views come from the view model, and reading this property creates the view
     * model if it does not exist yet.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    private val viewModel: TalmeVioViewModel
        get() = viewModelDelegate.value

    /**
     * The next-week flag takes precedence, so a bundle with both keys only triggers next week. The
     * method returns false when the flag is absent or false and no folder id is present.
     */
    override fun accepts(data: Bundle): Boolean = when {
        data.getBoolean("DEEP_LINK_KEY_SHOW_NEXT_WEEK", false) -> {
            viewModel.showNextWeek = true
            viewModel.showNextWeekTrigger.trigger()
            true
        }
        else -> {
            data.getString("DEEP_LINK_KEY_FOLDER_ID")?.let {
                viewModel.openFolder(it)
                true
            } ?: false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lateinit navigator here throws if it was not assigned before onCreate.
        navigator.attach(this)
        navigator.swipeToFavoriteLaunchHandler = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(
        context = requireContext(),
    ).apply {
        // The composition is disposed when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            AppThemeFromSettings(rememberWindowSizeClass(this)) {
                TalmeVioScreen(viewModel)
            }
        }
    }

    /**
     * Both bottom-sheet buttons dismiss the dialog first, then report the choice as isOn false
     * (negative) or true (positive).
     */
    override fun onNegativeButtonClicked(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
        viewModel.onBottomSheetPrompt(isOn = false)
    }

    override fun onStart() {
        super.onStart()

        // These calls run on every start, including each return to the foreground.
        viewModel.onPageVerification()

        viewModel.getAdvertisementsIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection is cancelled with the view lifecycle, so this loop does not route events
        // emitted after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { navigator.navigate(it) }
        }
    }

    override fun onPositiveButtonClicked(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
        viewModel.onBottomSheetPrompt(isOn = true)
    }

    override fun refresh() {
        // A tab refresh only fires the trigger; the view model does the reloading.
        viewModel.refreshTrigger.trigger()
    }
}
