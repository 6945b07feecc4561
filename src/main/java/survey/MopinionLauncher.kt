package survey

import android.content.Context
import android.content.SharedPreferences
import talvivan.OblanorPreferences

/** The survey SDK's launcher of the handscanner: its preferences keep the day each survey was last sent. */
class MopinionLauncher(context: Context) {

    val preferences = Preferences(OblanorPreferences(context).preferences)

    class Preferences(val sharedPreferences: SharedPreferences)
}
