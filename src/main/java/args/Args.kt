/*
 * Reads an intent's optional Parcelable model from its extra key; null when absent.
 */
package args

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

class Args(intent: Intent) {

    val model: Parcelable? = IntentCompat.getParcelableExtra(intent, EXTRA_MODEL, Parcelable::class.java)

    companion object {
        const val EXTRA_MODEL = "args.model"
    }
}
