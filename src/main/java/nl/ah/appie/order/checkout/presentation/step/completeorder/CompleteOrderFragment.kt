package nl.ah.appie.order.checkout.presentation.step.completeorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.checkout.ui.CheckOutViewModel
import app.checkout2.CompleteOrderScreen
import app.di2.AppComponent
import app.design.utils.ScrollConfigLocal
import providers.ActivityIntentFactoryProvider
import app.fragment.insets.InsetsFragment
import app.order.ui2.AtpResultCallback
import app.order.ui2.OrderValidationHandler
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import checkout.completeorder.CompleteOrderViewModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import nl.ah.appie.model.checkout.OrderValidationModel

/**
 * The checkout's first step, which CheckOutActivity opens for CheckOutEvent.CompleteOrder (the decompiled
 * FragmentCreator kind 1; checkout.completeorder.PromoListener is the decompiled copy of this fragment, out): app.checkout2.CompleteOrderScreen over
 * checkout.completeorder.CompleteOrderViewModel and the activity's CheckOutViewModel. An order that fails
 * validation goes to OrderValidationHandler (its dialogs, the unavailable products' screen).
 */
class CompleteOrderFragment : Fragment(), InsetsFragment, ScreenViewHost {

    private val component: AppComponent
        get() = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    // made by the application's view model component (Hilt's activity factory over this fragment's saved state)
    private val viewModel by viewModels<CompleteOrderViewModel> {
        DefaultViewModelFactories.getActivityFactory(requireActivity(), defaultViewModelProviderFactory)
    }
    private val checkOutViewModel by activityViewModels<CheckOutViewModel>()

    // The unavailable products' screen: confirmed, the checkout is loaded again; cancelled, checkout closes.
    private val atpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AtpResultCallback(this) { viewModel.reload() },
    )

    /** The step's screen views are tracked by its view model. */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    private val onExternalValidationHandling: (List<OrderValidationModel>) -> Unit = { errors ->
        OrderValidationHandler(
            component.createActivityIntentFactory(),
            component.orderListSyncSchedulerProvider.get(),
            component.orderModeHelperProvider.get()
        ).handleValidationErrors(requireContext(), errors, atpLauncher)
    }

    override fun isFullyExpanded(): Boolean = true

    override fun setInsets(top: Int, bottom: Int) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The screen's navigation effect reads the activity and the intent factory from these locals.
            CompositionLocalProvider(
                ScrollConfigLocal provides requireActivity(),
                ActivityIntentFactoryProvider provides component.createActivityIntentFactory(),
            ) {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    CompleteOrderScreen(checkOutViewModel, onExternalValidationHandling, Modifier.fillMaxSize(), viewModel)
                }
            }
        }
    }
}
