/*
 * Listens to address-change events for as long as the effect stays in the composition. It turns
 * each Back event into the hosting activity's result and then finishes that activity.
 */
package app.address.ui

import address.change.AddressChangeEvent
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun NavigationEffect(navigationFlow: kotlinx.coroutines.flow.Flow<AddressChangeEvent>) {
    // The local's value must be a FragmentActivity; otherwise this cast throws.
    val activity = app.design.utils.ScrollConfigLocal.current as androidx.fragment.app.FragmentActivity
    // Keyed on the activity, so collection restarts only when a different activity is supplied and
    // is cancelled when the effect leaves the composition.
    LaunchedEffect(activity) {
        navigationFlow.collect { event ->
            when (event) {
                is address.change.AddressChangeEvent.Back -> {
                    // With an address, the result is RESULT_OK with a ChangeAddressResult under
                    // the "address" extra and a null note becoming ""; a null address gives
                    // RESULT_CANCELED.
                    event.address?.let { address ->
                        val result = app.delivery.ChangeAddressResult(
                            address = address,
                            delivererMessage = event.deliveryNote.orEmpty()
                        )

                        val intent = Intent().apply {
                            putExtra("address", result)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                    } ?: activity.setResult(Activity.RESULT_CANCELED)
                    // The activity finishes in both cases, always after its result was set.
                    activity.finish()
                }
            }
        }
    }
}
