/*
 * Fragment that shows the complete-order screen through Compose and supplies what that screen
 * needs. It holds one view model scoped to itself and one shared through its activity. It also
 * holds an activity-result launcher, registered in a property initializer during construction,
 * whose result makes the fragment-scoped view model reload. activityIntentFactory and dataSource
 * are lateinit and must be set before the content composes, because the composition reads both.
 */
package checkout.completeorder

import app.windowsize.rememberWindowSizeClass
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.checkout.ui.CheckOutViewModel
import app.navigation8.IntentFactory
import app.order.ui2.AtpResultCallback
import app.order.ui2.OrderValidationHandler
import app.theme5.AppThemeFromSettings

class PromoListener : PromoFragment(), ScreenViewHost {
    lateinit var activityIntentFactory: IntentFactory
    lateinit var dataSource: OrderValidationHandler

    // ViewModels
    private val settingsOwner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Lives in this fragment's own store via settingsOwner. When that owner offers no default
     * factory or extras, the fragment's default factory and empty extras are used instead.
     */
    internal val settingsViewModel: Lazy<CompleteOrderViewModel> =
        ViewModelLazy(
            CompleteOrderViewModel::class,
            storeProducer = { settingsOwner.value.viewModelStore },
            extrasProducer = {
                (settingsOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            factoryProducer = {
                (settingsOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
        )

    /**
     * Lives in the activity's store, so fragments of the same activity share one instance. First
     * access needs the fragment attached, because requireActivity throws otherwise.
     */
    val channelsViewModel: Lazy<CheckOutViewModel> =
        ViewModelLazy(
            CheckOutViewModel::class,
            storeProducer = { requireActivity().viewModelStore },
            factoryProducer = { requireActivity().defaultViewModelProviderFactory },
            extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        )

    // Callback
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            StartActivityForResult(),
            AtpResultCallback(this@PromoListener) { settingsViewModel.value.reload() },
        )

    /**
     * Reading this creates the fragment-scoped view model if it does not exist yet.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = settingsViewModel.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so a
            // recreated view composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    ActivityContentLambda(this@PromoListener).invoke()
                }
            }
        }
}
