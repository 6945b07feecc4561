/*
 * Hosts a Compose screen inside a fragment: the fragment owns a ComposeViewModel scoped to itself
 * and builds a ComposeView whose content is themed from settings and sized by a window size class,
 * then hands itself to ProductOverviewContent.
 */
package app.ui.compose

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme5.AppTheme

class ComposeFragment :
    CydeTo(),
    InsetsMarker {

    /** The [ViewModelStoreOwner] that owns the [viewModel]. */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Because ownerLazy yields the fragment itself, the view model lives in this fragment's store
     * and is created by its default factory and creation extras, so it survives configuration
     * changes but not the fragment.
     */
    internal val viewModel: ComposeViewModel by ViewModelLazy(
        ComposeViewModel::class,
        { ownerLazy.value.viewModelStore },
        { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
    )

    lateinit var navigationController: FragmentInsetsListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val composeView = ComposeView(ctx).apply {
            // The composition is disposed when the lifecycle of the view tree is destroyed, so it
            // follows the fragment's view rather than window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val windowSizeClass = rememberWindowSizeClass(this)
                AppThemeFromSettings(windowSizeClass) {
                    ProductOverviewContent(this@ComposeFragment, windowSizeClass)
                }
            }
        }
        return composeView
    }
}
