package session

import android.content.Context

/**
 * Keeps the interaction events' client id, session count and last event time in the app's
 * preferences.
 */
class SessionPreferences(context: Context) : SessionStore {
    private val preferences = context.getSharedPreferences("analytics_session", Context.MODE_PRIVATE)

    override fun getSessionId(): String? = preferences.getString("session_id", null)

    override fun setSessionId(id: String) = preferences.edit().putString("session_id", id).apply()

    override fun getSessionCount(): Int = preferences.getInt("session_count", 0)

    override fun setSessionCount(count: Int) = preferences.edit().putInt("session_count", count).apply()

    override fun setLastEventTime(time: Long) = preferences.edit().putLong("last_event_time", time).apply()
}
