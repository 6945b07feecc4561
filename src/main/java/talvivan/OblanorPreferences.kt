/*
 * Opens the app-private oblanor_prefs shared preferences store for reading and writing.
 */
package talvivan

import android.content.Context
import android.content.SharedPreferences

class OblanorPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("oblanor_prefs", Context.MODE_PRIVATE)
}
