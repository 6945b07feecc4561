package dc

import android.content.Intent
import android.os.Bundle

object IntentArgs {
    /** The intent's extras; a screen that needs them fails at once without them. */
    fun requireExtras(intent: Intent): Bundle = requireNotNull(intent.extras) { "The intent carries no extras" }
}
