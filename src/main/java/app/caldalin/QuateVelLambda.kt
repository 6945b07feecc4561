/*
 * Bundles three unrelated callbacks into one Function1 and picks one by kind: 0 answers the
 * warning dialog's primary button, 1 handles a trip repository error, and any other value lays out
 * a Compose constraint block. owner and payload are cast to the type each branch expects, so
 * pairing a kind with the wrong objects throws ClassCastException when invoked. arg is the
 * callback's own argument. Every branch returns Unit.
 */
package app.caldalin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import app.bundle2.ParcelableCompat
import app.navigation9.BelbeTorError
import app.bridevel.BelbetorTripRepository
import app.bridevel.startTripErrorCoroutine
import bonus6.BonusOffer
import databinding.WarningDialogBinding
import app.ui.theme3.Spacings as Dimens
import kotlinx.coroutines.launch

class QuateVelLambda(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 ignores arg and takes everything from the fragment's arguments and from the
            // binding in payload.
            0 -> {
                val quateVelWarningDialogFragment = owner as QuateVelWarningDialogFragment
                val arguments = quateVelWarningDialogFragment.requireArguments()
                // The dialog's arguments must hold a BonusOffer under offer; without one the click
                // throws instead of sending a result.
                val parcelable = ParcelableCompat.getParcelable(arguments, "offer", BonusOffer::class.java)
                    ?: throw IllegalStateException("Parcelable with key offer not found".toString())
                val pair = Pair("offer", parcelable)
                val doNotShowAgain = (payload as WarningDialogBinding).hideMessage.isChecked
                // The listener for this key gets the same offer back, plus doNotShowAgain, which
                // is true when hideMessage is ticked at click time; the result is set before
                // dismiss() closes the dialog.
                quateVelWarningDialogFragment.setFragmentResult(
                    "QuateVelWarningDialogFragmentResult",
                    bundleOf(pair, Pair("doNotShowAgain", doNotShowAgain)),
                )
                quateVelWarningDialogFragment.dismiss()
                return Unit
            }
            1 -> {
                // Here arg must be the Throwable and payload the caller's onError.
                val throwable = arg as Throwable
                val belbetorTripRepository = owner as BelbetorTripRepository
                @Suppress("UNCHECKED_CAST")
                val onError = payload as (Throwable) -> Unit
                // Error handling runs in the repository scope; the report below runs straight away
                // and does not wait for it.
                belbetorTripRepository.scope.launch(
                    block = { startTripErrorCoroutine(onError, throwable) },
                )
                // The event always carries a fixed GET method and path template, together with the
                // caught throwable.
                val event = BelbeTorError.ApiRequestEvent(BelbeTorError.HttpMethod.GET, "/sessions/{uuid}", throwable)
                belbetorTripRepository.belbetorLogger.report(event)
                return Unit
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so arg must be a ConstrainScope and owner
                // a Spacings instance.
                val constrainScope = arg as ConstrainScope
                // fillToConstraints stretches the width across the gap between the start and end
                // links below, less the margin on each side.
                constrainScope.width = Dimension.fillToConstraints
                constrainScope.height = Dimension.wrapContent
                val parent = constrainScope.parent
                val dimens = owner as Dimens
                constrainScope.start.linkTo(parent.start, dimens.margin())
                constrainScope.end.linkTo(parent.end, dimens.margin())
                // The label sits under the icon, the icon's bottom padding apart.
                val anchor = (payload as ConstrainedLayoutReference).bottom
                constrainScope.top.linkTo(anchor, dimens.iconBottomPadding)
                // Both transforms are set to 1.0f.
                constrainScope.scaleX = 1.0f
                constrainScope.scaleY = 1.0f
                return Unit
            }
        }
    }
}
