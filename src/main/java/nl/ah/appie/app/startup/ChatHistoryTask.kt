/*
 * Subscribes to member changes at startup and completes at once without waiting for any event.
 * From then on, every change of the member flag removes the stored anonymous chat history id.
 */
package nl.ah.appie.app.startup

import android.content.SharedPreferences
import androidx.core.content.edit
import member.LegacyMemberRepository
import app.prefs.PreferencesHolder
import app.startup.StartupTask

class ChatHistoryTask(
    val preferencesHolder: PreferencesHolder,
    val legacyMemberRepository: LegacyMemberRepository
) : StartupTask(), LegacyMemberRepository.Listener {

    override fun run() {
        legacyMemberRepository.subscribe(this)
        complete()
    }

    override fun onMemberCleared() = Unit

    override fun onMemberFlagChanged(value: Boolean) {
        (preferencesHolder.preferences as SharedPreferences).edit {
            // Putting null through a SharedPreferences editor removes the key.
            putString("chat_anonymous_history_id", null)
        }
    }

    override fun onMemberStatusChanged(value: Boolean) = Unit
}
