/*
 * Turns the complete-order view model's two streams into navigation for as long as the effect
 * stays in the composition. Each ShoppableEvent from actions becomes an Intent from the intent
 * factory and is started on the host activity. Each value from events is passed to
 * CheckOutViewModel.handleStep. Both collectors run only while the lifecycle is at least STARTED.
 */
package app.checkout2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.design.utils.ScrollConfigLocal
import app.checkout.ui.CheckOutViewModel
import checkout.completeorder.CompleteOrderViewModel
import checkout.completeorder.ShoppableEvent
import kotlinx.coroutines.launch
import providers.ActivityIntentFactoryProvider

@Composable
internal fun CompleteOrderNavigationEffect(
    viewModel: CompleteOrderViewModel,
    checkOutViewModel: CheckOutViewModel,
) {
    // The cast throws if the local value is not a FragmentActivity, so this effect needs one as
    // host.
    val activity = ScrollConfigLocal.current as FragmentActivity
    val intentFactory = ActivityIntentFactoryProvider.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // If any key changes, both collectors are cancelled and started again with the new values, so
    // none keeps a stale activity or lifecycle.
    return LaunchedEffect(
        viewModel,
        checkOutViewModel,
        activity,
        intentFactory,
        lifecycle
    ) {
        // Each collector gets its own coroutine because collect suspends while the flow is active;
        // in one coroutine, the second collector would never start.
        launch {
            viewModel.actions
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    val intent =
                        when (event) {
                            is ShoppableEvent.ShoppableWithPosition ->
                                intentFactory.createShoppableIntent(
                                    event.shoppable,
                                    event.position
                                )

                            is ShoppableEvent.Dismiss ->
                                intentFactory.createDismissIntent(event.shoppable)

                            is ShoppableEvent.GoToDetails ->
                                intentFactory.createTypedIntent(event.shoppable)
                        }

                    activity.apply {
                        startActivity(intent)
                    }
                }
        }

        launch {
            viewModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { destination ->
                    checkOutViewModel.handleStep(destination)
                }
        }
    }
}
