/*
 * A zero-argument function whose behaviour depends on caseIndex, with owner cast to the type each
 * case needs. Cases 0 and 3 and the default return a value: the parent fragment, a flag for the
 * resume event, or a new feature-flag use case. Cases 1, 2 and 4 only cause side effects and
 * return Unit.
 */
package app.welvenia.handlers

import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.Lifecycle
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.helpers.ContextUtils
import app.label.AbstractLabelMapper
import com.google.android.gms.internal.ads.Vi_2
import com.google.android.gms.internal.ads.im_2
import androidx.compose.runtime.State

class ReceiptFunction0(val owner: Any,
    val caseIndex: Int) : Function0<Any> {
    override operator fun invoke(): Any {
        when(caseIndex) {
            0 -> return (owner as ReceiptDetailFragment).requireParentFragment()
            1 -> ((owner as Function0<*>)).invoke()
            2 -> ContextUtils.requireActivity((owner as Context)).finish()
            // The result is true only while the state's current value is ON_RESUME.
            3 -> return (owner as State).value == Lifecycle.Event.ON_RESUME
            4 -> {
               val target = owner as Vi_2
               try {
                   target.a.o()
               } catch (e: RemoteException) {
                   im_2.e("", e)
               }
           }
            else -> return IsFeatureFlagEnabledUseCase((owner as AbstractLabelMapper<*>).featureFlagRepository)
        }
        return Unit
    }
}
