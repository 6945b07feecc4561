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
import app.dialog.showFragment
import app.fragment.insets.FragmentInsetsListener
import app.label.text.RawString
import app.label.text.ResourceString
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import dialog.doublebutton.DoubleButtonEditTextDialogViewData
import app.ui.home.DeleteConfirmationDialogFragment
import favorites.list.dialogs.FavoriteListBottomSheetFragment
import favorites.list.dialogs.RenameFavoriteListState
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoriteListFragment : AppComponent(), ScreenViewHost {
    override val screenViewProvider: ScreenViewProvider
        get() = favoriteViewModel
    @Inject lateinit var navigator: IntentFactory
    @Inject lateinit var tracker: FragmentFactory
    @Inject lateinit var imageLoader: FragmentInsetsListener
    private val favoriteViewModel: FavoriteListViewModel by viewModels()
    private var editDialog: EditTextDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on the child fragment manager because the rename dialog is
        // shown there, and registering in onCreate keeps results delivered after a configuration
        // change.
        childFragmentManager.setFragmentResultListener("editTextDialogRequestKey", this, FavoritesNameResultListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view leaves the window, so it does not outlive the
        // fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                FavoritesNavHost(this@FavoriteListFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector runs in the view lifecycle scope and only while STARTED, so no dialog is
        // shown while the fragment is stopped or has no view.
        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.toastEventsFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    showFragment(
                        FavoriteListBottomSheetFragment(),
                        childFragmentManager,
                        "FavoriteListBottomSheetFragment"
                    )
                }
        }

        // Each emitted value becomes the initial text of the rename dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.errorEventsFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    showEditListNameDialog(
                        name = it
                    )
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.snackbarEventsFlow.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                showFragment(
                    DeleteConfirmationDialogFragment(),
                    childFragmentManager,
                    "favorite_list_delete_list_dialog"
                )
            }
        }

        // Every branch is a no-op when no rename dialog is held, such as after it was dismissed or
        // recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            favoriteViewModel.renameStateFlow.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect { state ->
                when (state) {
                    RenameFavoriteListState.LoadingState -> {
                        // Loading clears any earlier error subtitle so a retry does not show a
                        // stale message.
                        editDialog?.let {
                            it.binding?.secondaryButton?.setLoading(true)
                            it.setSubtitle(null)
                        }
                    }

                    is RenameFavoriteListState.ErrorState -> {
                        // The button is re-enabled so the user can retry after the error text is
                        // shown.
                        editDialog?.let {
                            it.binding?.secondaryButton?.setLoading(false)
                            it.setSubtitle(it.resources.getString(R.string.something_went_wrong_loading))
                        }
                    }

                    // The reference is cleared so later states do not touch a dismissed dialog.
                    RenameFavoriteListState.SuccessState -> {
                        editDialog?.let { it.dismiss() }
                        editDialog = null
                    }
                }
            }
        }
    }

    private fun showEditListNameDialog(name: String) {
        val title = ResourceString(R.string.saved_lists_edit_list_name_dialog_title)
        val primaryButtonLabel = ResourceString(R.string.saved_lists_edit_list_name_dialog_delete_cta)
        val secondaryButtonLabel = ResourceString(R.string.saved_lists_edit_list_name_dialog_save_cta)
        // Strings are resolved with this fragment's resources; the new dialog is not attached yet.
        val resources = resources
        val subtitle = RawString("")
        val viewData = DoubleButtonEditTextDialogViewData(
            title,
            name,
            subtitle,
            primaryButtonLabel,
            secondaryButtonLabel
        )
        // The view data travels in the arguments bundle so the dialog can rebuild itself after
        // process death.
        val dialog = EditTextDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "edit_text_dialog_view_data_key",
                    EditTextDialogFragment.DoubleButtonEditTextDialogViewDataParcelable(
                        dialogTitle = title.resolve(resources),
                        dialogSubtitle = null,
                        enteredText = name,
                        hint = subtitle.string,
                        positiveButtonText = primaryButtonLabel.resolve(resources),
                        negativeButtonText = secondaryButtonLabel.resolve(resources)
                    )
                )
            }
        }
        // Only the most recently shown rename dialog is kept; showing another replaces the
        // reference, and later rename states then update only the new one.
        editDialog = dialog
        showFragment(dialog, childFragmentManager, "favorite_list_rename_list_dialog")
    }
}
