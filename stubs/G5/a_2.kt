// Stand-in for the checkout library's Adyen3DS2Component (5.x API, not served; the registry's 3ds2 4.x lacks it), under
// the shrunk name payment/adyen uses: its delegate [b] shows the challenge of an action (`e`), which stays open until the
// shopper answers it: [Delegate.complete] with the details the card's bank gives, or [Delegate.cancel]; the answer goes
// to the component's callback. No challenge screen is drawn and nothing answers by itself.
package G5

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.adyen3ds2.Cancelled3DS2Exception
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.action.Action
import org.json.JSONObject

class a_2(
    application: Application,
    savedStateRegistryOwner: SavedStateRegistryOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    configuration: b_2,
    private val callback: N5.a_2,
) {
    val b = Delegate()

    inner class Delegate {
        /** The action whose challenge is open. */
        var action: Action? = null
            private set

        fun e(action: Action, activity: Activity) {
            this.action = action
            showing = this@a_2
        }

        /** The shopper has answered the challenge; [details] is what the card's bank gives back. */
        fun complete(details: JSONObject) {
            val action = checkNotNull(action) { "no challenge open" }
            this.action = null
            callback.onAdditionalDetails(ActionComponentData(action.paymentData, details))
        }

        /** The shopper closes the challenge. */
        fun cancel() {
            checkNotNull(action) { "no challenge open" }
            action = null
            callback.onError(N5.f_2(Cancelled3DS2Exception("Challenge cancelled")))
        }
    }

    companion object {
        /** The component whose challenge was shown last (what the shopper sees). */
        @JvmStatic
        var showing: a_2? = null
            private set
    }
}
