package app.session

import android.content.SharedPreferences
import logging.Logger as Logger2
import app.preferences2.AppPreferences

class AppSessionTracker(preferencesProvider: AppPreferences) {
  private val preferences: SharedPreferences

  val upgraded: Boolean
  val firstSession: Boolean

  init {
    preferences = preferencesProvider.appPreferences()

    // 1807792041 is the version code of this build
    upgraded = preferences.getInt("app_version_code", 1807792041) != 1807792041
    val editor = preferences.edit()
    editor.putInt("app_version_code", 1807792041)
    // The current code is written right after the read, so an upgrade is reported once per process
    // launch after installing.
    editor.apply()

    if (upgraded) {
      Logger2.info("Detected app upgrade. Upgraded to %d", 1807792041)
    }

    // The flag defaults to true when absent and is then cleared, so only the first construction
    // ever sees true.
    firstSession = preferences.getBoolean("first_session", true)
    putBoolean(preferences, "first_session", false)

    if (firstSession) {
      Logger2.info("Detected first session.")
    }
  }
}
