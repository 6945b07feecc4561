package common

import android.content.Intent
import android.os.Parcelable

/** Puts values into an intent's extras. */
object IntentExtras {
    fun putParcelable(intent: Intent, key: String, value: Parcelable?): Intent = intent.putExtra(key, value)
}
