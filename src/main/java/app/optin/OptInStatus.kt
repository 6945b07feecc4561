package app.optin

/**
 * OptedInStatus and OptedIn are separate objects, so equality checks against one never match the
 * other.
 */
sealed class OptInStatus {

    object UnknownStatus : OptInStatus()
    
    object OptedInStatus: OptInStatus()

    object OptedOutStatus: OptInStatus()

    object PendingStatus: OptInStatus()

    data object OptedIn: OptInStatus()

}
