/*
 * Defines a message action that opens the CalvoVex terms activity with the auto-login URL as an
 * extra, then cancels the waiting coroutine.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import messaging.MessageAction
import kotlinx.coroutines.CancellableContinuation
import nl.ah.appie.calvovex.kpn.presentation.CalvoVexTermsActivity
import timber.log.Timber

internal class TermsAction(
    private val autoLoginUrl: String,
    private val continuation: CancellableContinuation<Boolean>,
    label: String?,
) : MessageAction(label!!) {

    override fun onClick(context: Context) {
        Timber.tag("KPN_AUTH")
        Timber.i("KPN dialog terms")
        val intent = Intent(context, CalvoVexTermsActivity::class.java)
        intent.putExtra("EXTRA_AUTO_LOGIN_URL", autoLoginUrl)
        context.startActivity(intent)
        // Cancelling instead of resuming means the suspended caller gets a CancellationException
        // rather than a true or false answer.
        continuation.cancel(cause = null)
    }
}
