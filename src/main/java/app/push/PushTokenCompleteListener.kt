/*
 * Reacts to a finished token task. If the task succeeds with a non-null token, it launches a
 * coroutine on the service's dispatcher. That coroutine generates a key pair through the service's
 * retrier and then registers the token. Failed tasks and null tokens are dropped without logging.
 */
package app.push

import android.annotation.SuppressLint
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

private const val TAG = "PUSH-SDK"

@SuppressLint("WrongConstant")
internal class PushTokenCompleteListener(
    private val service: PushTokenService
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            task.result?.also { token ->
                CoroutineScope(service.dispatcher).launch {
                    // Generate the key pair before the token is registered
                    val generated = service.retrier.execute("Generate asymmetric KeyPair") {
                        // The generated pair is not kept here. registerToken later reads the
                        // public key from the KeyStore by keyManager.keyAlias, so this step must
                        // come first.
                        service.keyManager.asymmetricKeyGenerator.generateKeyPair()
                        true
                    }
                    if (generated) {
                        service.registerToken(token)
                    } else {
                        Timber.tag(TAG).e(NoSuchElementException("Push token registration failed due to asymmetric KeyPair not being generated"))
                    }
                }
            }
        }
    }
}
