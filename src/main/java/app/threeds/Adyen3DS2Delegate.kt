package app.threeds

import android.app.Activity
import androidx.lifecycle.K_2
import com.adyen.checkout.components.core.action.Action
import kotlinx.coroutines.flow.MutableStateFlow
/**
 * Callers call initialize before handleAction, which needs an Activity to run the 3DS2 flow.
 */
interface Adyen3DS2Delegate {

    val scope: MutableStateFlow<*>

    fun setCallback(callback: T2.a_2)
    fun initialize(lifecycleOwner: K_2, callback: T2.a_2, config: K5.a_2)
    fun dismiss()
    fun handleAction(action: Action, activity: Activity)
}
