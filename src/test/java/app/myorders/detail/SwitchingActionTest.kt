/*
 * Both tests build a SwitchingAction directly and invoke it. One uses kind 0 over a consent dialog
 * and an inflated switcher binding, and checks that the dialog's callback hears one dismissal. The
 * other uses kind 1 over an action lane delegate, and checks that its click lambda receives the
 * order action.
 */
package app.myorders.detail

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.databinding4.SwitcherLayoutBinding
import app.orderui.OrderAction
import com.eldevex.albertheijn.R
import nl.ah.appie.myorders.detail.adapters.OrderDetailActionLaneAdapterDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The merged action: kind 0 is the consent dialog's back press, any other kind an order action click. */
@RunWith(RobolectricTestRunner::class)
class SwitchingActionTest {

    @Test
    fun backOnTheConsentDialogsFirstScreenTellsTheCallback() {
        // The app theme wraps the context so the switcher layout's themed attributes resolve when
        // it is inflated.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val binding = SwitcherLayoutBinding.inflate(LayoutInflater.from(context))
        var dismissed = 0
        // The dialog is never shown; only its callback is used.
        val dialog = PrivacyConsentDialogFragment()
        dialog.callback = object : PrivacyConsentDialogFragment.Callback2 {
            override fun onConsentSaved() {}
            override fun onConsentDismissed() {
                dismissed++
            }
        }
        SwitchingAction(0, dialog, binding).invoke()
        // Kind 0 reaches the back press path exactly once.
        assertEquals(1, dismissed)
    }

    @Test
    fun otherKindsHandTheOrderActionToTheLanesCallback() {
        val clicked = mutableListOf<OrderAction>()
        // The lambda passed to the delegate records each order action it receives.
        SwitchingAction(1, OrderDetailActionLaneAdapterDelegate { clicked += it }, OrderAction.CancelOrder).invoke()
        assertEquals(listOf<OrderAction>(OrderAction.CancelOrder), clicked)
    }
}
