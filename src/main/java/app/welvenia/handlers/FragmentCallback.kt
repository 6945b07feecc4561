/*
 * Runs one of two fragment actions chosen by `type`. It ignores its argument and returns `Unit`.
 * Type 0 asks a receipt detail view model for a receipt bitmap event. Any other type hands a newly
 * created settings fragment to the navigation controller.
 */
package app.welvenia.handlers

import androidx.fragment.app.Fragment
import app.lifecycle.observer.ContentResource
import nl.ah.appie.welvenia.presentation.detail.ReceiptDetailViewModel.ReceiptDetailEvent
import notifications.PushNotificationsSettingsFragment

class FragmentCallback(
    val fragment: Fragment,
    val type: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val viewModel = (fragment as ReceiptDetailFragment).viewModel.value
            // The event is wrapped as a `ContentResource` with `false`. `ReceiptStateHandler`'s
            // type 0 branch is the code that renders the receipt into a bitmap when it receives
            // `GetReceiptBitmapEvent`.
            viewModel.mutableEvents.m(ContentResource(ReceiptDetailEvent.GetReceiptBitmapEvent, false))
            Unit
        }

        else -> {
            val settingsFragment = fragment as PushNotificationsSettingsFragment
            settingsFragment.navigationController.onChildFragmentAdded(settingsFragment.fragmentFactory.createSettingsFragment())
            Unit
        }
    }

}
