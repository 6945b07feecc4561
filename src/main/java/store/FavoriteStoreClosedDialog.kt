package store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.fragment.insets.FragmentInsetsListener
import app.ixrevia.FavoriteStoreAction
import app.ixrevia.FavoriteStoreViewModel
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import unnamed.FavoriteStoreContent

/**
 * The favourite store screen (FavoriteStoreFragment in its callers): the member's favourite store with its open state
 * and distance (unnamed/FavoriteStoreScreen.kt over [FavoriteStoreViewModel]), or none, with the way to choose another
 * one (the store list). FragmentFactory.favoriteStoreClosed makes it; closing it sends "favoriteStoreClosedResult",
 * which reaches the caller's callback (app.belbetor.ui.CallbackHandler's kind 0, built in place).
 */
class FavoriteStoreClosedDialog : DialogFragment(), GeneratedComponentManager<Any> {

    internal val viewModel: FavoriteStoreViewModel by viewModels()

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    viewModel.storeState.observeAsState().value?.let { state ->
                        FavoriteStoreContent(
                            data = state,
                            onBackPressed = ::close,
                            onErrorCloseClicked = ::close,
                            onChangeFavoriteClicked = viewModel::onChangeFavoriteStore,
                        )
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // app.belbetor.ui.ObserveViewModelCollector (reads another version of the view model's events), built in place
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.storeFlow.collect { action ->
                when (action) {
                    FavoriteStoreAction.ChangeFavoriteStore -> (requireActivity() as FragmentInsetsListener).onChildFragmentAdded(
                        StoreListFragment().apply { arguments = bundleOf(StoreListFragment.ARG_SELECT_STORE to false) }
                    )
                }
            }
        }
    }

    /** Tells the caller the screen closed, then closes it. */
    private fun close() {
        setFragmentResult("favoriteStoreClosedResult", bundleOf())
        dismiss()
    }
}
