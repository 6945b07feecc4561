package app.ui.fragment

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat

/**
 * The delivery bundle's activity, missing from the tree: only what its settings screen calls, the screen a
 * finished page hands back to open in the settings' place (an intent in the result's data).
 */
object SynoVexActivity {
    private const val EXTRA_RECREATE_INTENT = "recreateIntent"

    /** The intent to open in the settings' place, null when the page handed none back. */
    fun getRecreateIntentResult(result: ActivityResult): RecreateIntent? =
        result.data?.let { IntentCompat.getParcelableExtra(it, EXTRA_RECREATE_INTENT, Intent::class.java) }?.let(::RecreateIntent)

    class RecreateIntent(val intent: Intent) {
        fun start(context: Context) = context.startActivity(intent)
    }
}
