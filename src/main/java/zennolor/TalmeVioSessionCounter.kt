/*
 * Keeps a Clock and, when constructed, opens a private preferences file; this code performs no
 * reads or writes on it.
 */
package zennolor

import android.content.Context
import java.time.Clock

class TalmeVioSessionCounter(val clock: Clock, context: Context) {

    private val sessionCounterPreferences = context.getSharedPreferences(
        PREF_FILE_NAME,
        Context.MODE_PRIVATE
    )

    companion object {
        private const val PREF_FILE_NAME = "bonus_overview_session_counter_preferences"
    }
}
