/*
 * Carries per-event session flags for serialization. Only engagedSession is required. newUser and
 * newSession may be null, and a null value compares equal only to another null.
 */
package app.analytics11

import com.google.gson.annotations.SerializedName

class EventClientInfo(
    @SerializedName("engagedSession")
    private val engagedSession: Boolean,
    @SerializedName("newUser")
    private val newUser: Boolean?,
    @SerializedName("newSession")
    private val newSession: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventClientInfo) return false

        if (newUser != other.newUser) return false
        if (newSession != other.newSession) return false
        if (engagedSession != other.engagedSession) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable Boolean returns 0 for null, so two nulls hash alike,
        // while null and a set flag normally hash differently.
        var result = newUser.hashCode()
        result = 31 * result + newSession.hashCode()
        result = 31 * result + engagedSession.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventClientInfoV3(" +
            "newUser=$newUser, " +
            "newSession=$newSession, " +
            "engagedSession=$engagedSession" +
            ")"
    }
}
