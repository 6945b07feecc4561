package app.caldalin

import M1.H_2
import M1.K_2
import M1.L_2
import M1.O_2
import M1.h0_2
import M1.i_2
import M1.l_2
import M1.m_2
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import app.bundle2.ParcelableCompat
import app.navigation9.BelbeTorError
import app.belbetor.analytics.ScannerAnalyticsTrackerImpl
import app.bridevel.BelbetorBasketRepository
import app.bridevel.StartTripErrorCoroutine
import bonus6.BonusOffer
import databinding.WarningDialogBinding
import design.Dimens
import kotlinx.coroutines.launch
import support.resultreceiver.CancelFailedRetryListener

class QuateVelLambda(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : Function1<Any?, Any?> {

    /**
     * kind picks the behaviour: 0 is the warning-dialog confirm click, 1 is the session request
     * error handler, and any other value is a layout constraint block.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val quateVelWarningDialogFragment = owner as QuateVelWarningDialogFragment
                val arguments = quateVelWarningDialogFragment.requireArguments()
                // The dialog cannot report a result without its offer, so a missing argument fails
                // loudly rather than sending a partial bundle.
                val parcelable = ParcelableCompat.getParcelable(arguments, "offer", BonusOffer::class.java)
                    ?: throw IllegalStateException("Parcelable with key offer not found".toString())
                val pair = Pair("offer", parcelable)
                // The checkbox state is read at click time, so it reflects the user's final
                // choice.
                val doNotShowAgain = (payload as WarningDialogBinding).hideMessage.isChecked
                quateVelWarningDialogFragment.setFragmentResult(
                    "QuateVelWarningDialogFragmentResult",
                    bundleOf(pair, Pair("doNotShowAgain", doNotShowAgain)),
                )
                // The dialog is dismissed only after the result is set, so the listener receives
                // it even though the dialog closes.
                quateVelWarningDialogFragment.dismiss()
                return Unit
            }
            1 -> {
                val throwable = arg as Throwable
                val belbetorBasketRepository = owner as BelbetorBasketRepository
                // Error handling runs in the repository scope; the analytics log below runs
                // straight away and does not wait for it.
                belbetorBasketRepository.scope.launch(
                    block = StartTripErrorCoroutine(payload as CancelFailedRetryListener, throwable, null),
                )
                // The path keeps the {uuid} placeholder, so every session error is logged under
                // the same endpoint.
                val event = BelbeTorError.ApiRequestEvent(BelbeTorError.HttpMethod.GET, "/sessions/{uuid}", throwable)
                (belbetorBasketRepository.belbetorLogger as ScannerAnalyticsTrackerImpl).logAnalytics(event)
                return Unit
            }
            else -> {
                val constrainScope = arg as l_2
                constrainScope.e(L_2(H_2.a))
                constrainScope.d(L_2(K_2.a))
                val parent = constrainScope.c
                val parentStart = parent.b
                val dimens = owner as Dimens
                val startMargin = dimens.margin()
                // Start and end get the same margin, which keeps the element centred between the
                // parent edges.
                h0_2.a_2.a(constrainScope.d, parentStart, startMargin, 4)
                val endMargin = dimens.margin()
                val parentEnd = parent.d
                h0_2.a_2.a(constrainScope.f, parentEnd, endMargin, 4)
                val anchor = (payload as m_2).e
                val anchorMargin = dimens.size()
                O_2.a_2.a(constrainScope.e, anchor, anchorMargin, 4)
                val tasks = constrainScope.b
                // Both tasks use 1.0f and are deferred until the scope applies its constraints.
                tasks.add(M1.d_2(M1.h_2(1.0f), constrainScope))
                tasks.add(M1.d_2(i_2(1.0f), constrainScope))
                return Unit
            }
        }
    }
}
