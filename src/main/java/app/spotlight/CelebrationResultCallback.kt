/*
 * Turns a (request key, Bundle) listener call into a CelebrationResult callback, reading the
 * result under one fixed bundle key and ignoring the request key.
 */
package app.spotlight

import android.os.Bundle
import app.celebration.CelebrationResult

class CelebrationResultCallback(
    private val callback: (CelebrationResult) -> Unit,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val result = bundle.getSerializable("celebration_result_key") as CelebrationResult
        callback(result)
    }
}
