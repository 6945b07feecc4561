/*
 * Hosts a Compose screen and turns the view model's event flows into a bottom sheet, dialogs and
 * navigation. onCreate registers the result listener for the edit-text dialog, onCreateView puts
 * the Compose content in a ComposeView, and onViewCreated starts one collector per flow.
 * showEditListNameDialog creates the rename dialog and keeps it in editDialog, which the
 * renameState collector then updates with progress, an error subtitle or dismissal. Navigation
 * actions go through tracker, whose result is handed to imageLoader.onChildFragmentAdded;
 * NavigateBack instead pops the parent manager's back stack, and ShowAlternativeProduct without a
 * product does nothing.
 */
package favorites.list

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.dialog3.EditTextDialogFragment
import app.dialog3.createEditTextDialog
import app.dialog3.showIfNotShown as showFragment
import app.models.Destination as SearchEntryPoint
import app.ui.home.HomeViewState
import navargs.ProductDetailMode
import app.fragment.insets.FragmentInsetsListener
import app.label.text.RawString
import app.label.text.ResourceString
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import dialog.doublebutton.DoubleButtonEditTextDialogViewData
import app.ui.home.DeleteConfirmationDialogFragment
import app.ui.home.HomeFragment as FavoriteListBottomSheetFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class FavoriteListFragment : AppComponent(), ScreenViewHost {
    /**
     * The view model doubles as the screen-view provider, so reading this getter creates it
     * through viewModels() on first access.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = favoriteViewModel
    @Inject lateinit var navigator: IntentFactory
    @Inject lateinit var tracker: FragmentFactory
    @Inject lateinit var imageLoader: FragmentInsetsListener
    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and view
     * recreation.
     */
    internal val favoriteViewModel: FavoriteListViewModel by viewModels()
    /**
     * Only showEditListNameDialog sets this, and only the Success branch of renameState clears it;
     * while it is null, rename state updates change nothing.
     */
    private var editDialog: EditTextDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so the listener exists
        // before any child dialog is shown, and results are delivered only while the fragment is
        // at least STARTED.
        childFragmentManager.setFragmentResultListener("editTextDialogRequestKey", this, FavoritesNameResultListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition as soon as this view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                FavoritesNavHost(this@FavoriteListFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector runs in the view lifecycle scope and only while STARTED, so no dialog is
        // shown while the fragment is stopped or has no view.
        // The list's options: the menu's event opens the options sheet (rename, delete).
        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.toastEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The emitted value is ignored; any event opens the sheet under a fixed tag in
                    // the child manager.
                    FavoriteListBottomSheetFragment().showFragment(childFragmentManager, "FavoriteListBottomSheetFragment")
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.errorEvents
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // errorEvents emits a String, which becomes the dialog's entered text.
                    showEditListNameDialog(
                        name = it
                    )
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.snackbarEvents.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                // The value is ignored here too; each event requests the delete confirmation
                // dialog.
                DeleteConfirmationDialogFragment().showFragment(childFragmentManager, "favorite_list_delete_list_dialog")
            }
        }

        // The screen's navigation: back leaves the route (the shell's manager), a product opens its detail, the
        // empty list's discover button the product search.
        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.navigationEvents.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    when (action) {
                        // parentFragmentManager is the manager holding this fragment, so popping
                        // it leaves this screen.
                        FavoriteListAction.NavigateBack -> parentFragmentManager.popBackStack()
                        is FavoriteListAction.ShowProductDetail ->
                            imageLoader.onChildFragmentAdded(tracker.productDetail(action.shoppable, false, ProductDetailMode.REGULAR, null))
                        is FavoriteListAction.ShowAlternativeProduct -> action.shoppable?.let {
                            imageLoader.onChildFragmentAdded(tracker.productDetail(it, false, ProductDetailMode.CHOOSE_PRODUCT, null))
                        }
                        FavoriteListAction.ShowProductOverview ->
                            imageLoader.onChildFragmentAdded(tracker.productSearch("", SearchEntryPoint.ProductsDestination()))
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.renameState.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect { state ->
                when (state) {
                    // Loading shows progress on the dialog's secondary button and clears any
                    // earlier error subtitle.
                    HomeViewState.Loading -> {
                        editDialog?.let {
                            // binding is nullable, so nothing changes if the dialog's view does
                            // not exist yet.
                            it.binding?.secondaryButton?.setLoading(true)
                            it.setSubtitle(null)
                        }
                    }

                    is HomeViewState.Error -> {
                        editDialog?.let {
                            it.binding?.secondaryButton?.setLoading(false)
                            // Error stops the progress and shows a generic error subtitle while
                            // the dialog stays open.
                            it.setSubtitle(it.resources.getString(R.string.something_went_wrong_loading))
                        }
                    }

                    HomeViewState.Success -> {
                        // Success dismisses the dialog and drops the reference, so later states
                        // cannot touch a dismissed dialog.
                        editDialog?.let { it.dismiss() }
                        editDialog = null
                    }

                    // A null state changes nothing.
                    null -> Unit
                }
            }
        }
    }

    /**
     * Builds the rename dialog with name as its entered text and shows it in the child manager.
     */
    private fun showEditListNameDialog(name: String) {
        val title = ResourceString(R.string.saved_lists_edit_list_name_dialog_title)
        val primaryButtonLabel = ResourceString(R.string.saved_lists_edit_list_name_dialog_delete_cta)
        // secondaryButtonLabel holds the save text; the renameState collector shows progress on
        // the dialog's secondaryButton.
        val secondaryButtonLabel = ResourceString(R.string.saved_lists_edit_list_name_dialog_save_cta)
        // Strings are resolved with this fragment's resources; the new dialog is not attached yet.
        val resources = resources
        // The dialog's texts are resolved into its arguments (app.dialog3.createEditTextDialog), so it can rebuild
        // itself after process death.
        val dialog = createEditTextDialog(
            resources,
            DoubleButtonEditTextDialogViewData(
                dialogTitle = title,
                enteredText = name,
                hint = RawString(""),
                positiveButtonText = primaryButtonLabel,
                negativeButtonText = secondaryButtonLabel,
            )
        )
        // Stored before showing so the renameState updates that follow reach this dialog; any
        // previous reference is overwritten.
        editDialog = dialog
        // Shown in the child manager, the same one on which onCreate registered the
        // editTextDialogRequestKey listener.
        dialog.showFragment(childFragmentManager, "favorite_list_rename_list_dialog")
    }
}
