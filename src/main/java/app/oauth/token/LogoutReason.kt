/*
 * Lists the reasons a session can end, each with a readable message, and makes them Parcelable by
 * writing only the constant's name and restoring it with valueOf.
 */
package app.oauth.token

import android.os.Parcel
import android.os.Parcelable

enum class LogoutReason(val message: String) : Parcelable {
    LogOutOnThisDevice(message = "The user chose to logout"),
    CredentialsChangedRemotely(message = "The user's credentials were changed remotely"),
    TokenExpired(message = "Token expired"),
    InvalidToken(message = "Token was invalid"),
    MemberNotFound(message = "Member not found"),
    MemberNotActive(message = "Member is not active"),
    MemberBlocked(message = "Member is blocked"),
    MemberHardBlocked(message = "Member is hard-blocked"),
    Unknown(message = "Unknown reason");

    @Suppress("NullableProblems")
    override fun describeContents(): Int = 0

    @Suppress("NullableProblems")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name crosses the parcel; message comes back from the enum constant itself.
        dest.writeString(name)
    }

    /**
     * The companion object is named CREATOR so that it serves as the static CREATOR field Android
     * needs to unparcel the enum.
     */
    companion object CREATOR : Parcelable.Creator<LogoutReason> {
        override fun createFromParcel(parcel: Parcel): LogoutReason {
            // valueOf throws if the name matches no constant, and !! throws if the parcel held a
            // null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LogoutReason?> {
            return arrayOfNulls(size)
        }
    }
}
