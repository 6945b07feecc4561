/*
 * Shows the action bar's up arrow; activities without an AppCompat action bar are skipped.
 */
package setup

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

object ActivitySetup {

    fun setUp(activity: Activity) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
