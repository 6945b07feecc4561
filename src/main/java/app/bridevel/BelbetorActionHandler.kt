/*
 * Serves as a one-argument callback whose branch is picked by method: 0 handles a failed trip
 * call, and any other value writes a rating content description into Compose semantics.
 */
package app.bridevel

import android.content.res.Resources
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.recipe.viewdata.RatingViewData2 as RatingViewData

class BelbetorActionHandler(
    val method: Int,
    val context: Any?,
    val state: Any?,
) : (Any?) -> Unit {
    /** The trip repository's failure callback: [context] is the repository, [state] the caller's own callback. */
    constructor(context: Any?, state: Any?) : this(0, context, state)

    override fun invoke(input: Any?) {
        // Any other method value takes the semantics branch, where context must be Resources and
        // state the rating data, or the casts throw.
        when (method) {
            0 -> {
                val throwable = input as Throwable
                val repo = context as app.bridevel.BelbetorTripRepository
                // The pending count drops first, then repository observers and last the optional
                // caller callback get the throwable; a null state skips only that call.
                repo.decrementPendingCalls()
                repo.notifyError(throwable)
                (state as ((Throwable) -> Unit)?)?.invoke(throwable)
            }

            else -> {
                val receiver = input as SemanticsPropertyReceiver
                val ratingViewData = state as RatingViewData
                receiver.contentDescription =
                    (context as Resources).getString(
                        2131954106,
                        ratingViewData.rating,
                        ratingViewData.ratingCount
                    )
            }
        }
    }
}
