/*
 * Registers a push token through the network interface, together with a Base64 public key and the
 * app's version name, and deletes the Firebase token on logout. Sending and deletion both go
 * through one shared RetryScheduler, each on a new CoroutineScope built from the injected
 * dispatcher. registerToken suspends and expects the key pair to be in the KeyStore already.
 * registerPushToken and unregisterPushTokenOnLogOut only launch work and return at once.
 */
package app.push

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.security.KeyStore
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.retry.RetryScheduler
import timber.log.Timber

private const val TAG = "PUSH-SDK"

@SuppressLint("WrongConstant")
internal class PushTokenService(
    private val networkInterface: PushNetworkInterface,
    val keyManager: PushKeyManager,
    private val context: Context,
    val dispatcher: CoroutineDispatcher,
    private val sdkVersion: Int
) {
    val retrier = RetryScheduler(2, 3000, 7)

    suspend fun registerToken(token: String) {
        // The KeyStore type is the generator's provider name, and load(null) must run before
        // getCertificate, since an uninitialised KeyStore cannot be queried.
        val keyStore = KeyStore.getInstance(keyManager.asymmetricKeyGenerator.provider.name).apply { load(null) }
        val keyPublic = keyStore.getCertificate(keyManager.keyAlias)?.publicKey
        // NO_WRAP keeps the encoded key on a single line with no line breaks.
        val keyEncoded = keyPublic?.let { Base64.encodeToString(it.encoded, Base64.NO_WRAP) }

        // A missing certificate or public key ends registration with only a log entry, and no
        // token is sent.
        if (keyEncoded == null) {
            Timber
                    .tag(TAG)
                    .e(NoSuchElementException("Push token registration failed. Could not find asymmetric public key"))
            return
        }
        
        val version = try {
            context.packageManager.run {
                // The branch follows the injected sdkVersion rather than Build.VERSION. Tiramisu
                // and later use the PackageInfoFlags overload.
                if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    getPackageInfo(context.packageName, 0)
                }
            }.versionName
        } catch (exception: PackageManager.NameNotFoundException) {
            Timber.tag(TAG).e(exception, "Unable to define application version")
            null
        }

        retrier.execute("Register token") { networkInterface.sendToken(token, keyEncoded, version) }
    }

    fun registerPushToken(token: String) {
        // Each call makes a new scope and drops the Job, so the launched work cannot be cancelled
        // from here.
        CoroutineScope(dispatcher).launch {
            registerToken(token)
        }
    }

    fun unregisterPushTokenOnLogOut() {
        CoroutineScope(dispatcher).launch {
            retrier.execute("Delete Firebase token") {
                try {
                    // Tasks.await blocks the dispatcher thread until deletion finishes. Any
                    // exception is logged and turned into false instead of escaping the coroutine.
                    Tasks.await(FirebaseMessaging.getInstance().deleteToken())
                    true
                } catch (exception: Exception) {
                    Timber.tag(TAG).e(exception, "Unable to delete Firebase token")
                    false
                }
            }
        }
    }
}
