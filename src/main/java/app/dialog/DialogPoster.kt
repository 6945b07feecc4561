/*
 * Shows an action-required dialog and suspends the caller until it is answered. showDialogAndAwait
 * builds three actions that each hold the same continuation, posts them together in one
 * ActionRequiredMessage to the message board, and returns whatever value resumes that
 * continuation.
 */
package app.dialog

import com.eldevex.albertheijn.R

import android.content.Context
import messaging.MessageBoard
import messages.ActionRequiredMessage
import kotlinx.coroutines.suspendCancellableCoroutine

class DialogPoster(
    private val context: Context,
    private val messageBoard: MessageBoard
) {
    /**
     * Returns only once the continuation is resumed; cancelling the calling coroutine ends the
     * wait instead.
     */
    suspend fun showDialogAndAwait(title: String) =
        suspendCancellableCoroutine { continuation ->
            val acceptAction =
                AcceptAuthAction(
                    continuation,
                    context.getString(R.string.bridge_js_dialog_accept)
                )
            // The title argument is passed on as this action's autoLoginUrl.
            val termsAction =
                TermsAction(
                    continuation = continuation,
                    autoLoginUrl = title,
                    label = context.getString(R.string.bridge_js_dialog_terms)
                )
            val refuseAction =
                RefuseAuthAction(
                    continuation,
                    label = context.getString(R.string.bridge_js_dialog_refuse)
                )

            val message =
                ActionRequiredMessage(
                    null,
                    null,
                    R.drawable.bol_dialog,
                    "/kpn/dialoog",
                    acceptAction,
                    termsAction,
                    refuseAction
                )

            messageBoard.post(message)
        }
}
