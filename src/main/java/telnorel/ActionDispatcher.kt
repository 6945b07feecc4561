/*
 * Packs several unrelated single-argument callbacks into one Function1 class. The integer id picks
 * which branch runs, and captured holds the one value that branch closes over, so each instance
 * acts as a different lambda. Each branch casts obj and captured to the types it expects, so
 * pairing an id with the wrong value fails with a ClassCastException. Ids 0 and above 4 return a
 * value; ids 1 to 4 run for their side effect and return Unit.
 */
package telnorel

import com.eldevex.albertheijn.R

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import app.web.legacy.LoadWebFlowRunnable
import customerservice.binding.LegacyWebContainerBinding
import layout.SizeConverter
import logging.Logger
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import nl.ah.appie.customerservice.webview.ui.WebViewUiState
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import receipts.DigitalReceipt
import belbetor.dialog.CheckoutDialog

class ActionDispatcher(
    private val captured: Any,
    private val id: Int,
) : Function1<Any?, Any> {

    override fun invoke(obj: Any?): Any {
        val a = captured
        when (this.id) {
            0 -> {
                val receipt = obj as DigitalReceipt
                // Id 0 acts as a predicate: it is true when the receipt's transactionId equals the
                // captured string.
                return receipt.transactionId == a as String
            }

            1 -> {
                val containerBinding = obj as LegacyWebContainerBinding
                val fragment = containerBinding.webFragmentContainer.getFragment<LegacyWebFragment>()
                // A fragment below CREATED gets no web flow; only a warning is logged.
                if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    val loaded = a as WebViewUiState.Loaded
                    val runnable = LoadWebFlowRunnable(
                        fragment,
                        loaded.authorizeUserWithFederatedToken,
                        null,
                        loaded.webFlowId,
                        null,
                        loaded.urlQueries,
                        loaded.cookies
                    )
                    fragment.webFlow = runnable
                    fragment.load()
                } else {
                    Logger.warn("Can't load web flow by Id, the LegacyWebFragment, is in state " + fragment.lifecycle.currentState + " but should be at least CREATED")
                }
                return Unit
            }

            2 -> {
                val dialog = obj as CheckoutDialog
                val belbetorCheckoutActivity = a as BelbetorCheckoutActivity
                belbetorCheckoutActivity.binding.dialogHelper.show(dialog)
                return Unit
            }

            3 -> {
                // Id 3 only checks that the argument is a Resources, then runs the captured
                // callback and discards its result.
                obj as Resources
                (a as Function0<*>).invoke()
                return Unit
            }

            4 -> {
                val fragmentManager = obj as FragmentManager
                fragmentManager.commit {
                    // The captured fragment replaces the content of the navigator container, and
                    // the change goes on the back stack, so Back returns to the previous fragment.
                    replace(R.id.flutter_navigator_container, a as Fragment)
                    addToBackStack("LifestyleFlutterActivityBackStackTag")
                }
                return Unit
            }

            else -> {
                obj as Int
                // Any id other than 0 to 4 expects an Int that it never reads, and returns the
                // negated pixel value of 40 from the captured SizeConverter.
                return -(a as SizeConverter).toPixels(40)
            }
        }
    }
}
