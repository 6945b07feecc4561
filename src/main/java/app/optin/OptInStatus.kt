/*
 * Closed set of opt-in statuses; only NotAskedStatus is a data object, so only it gets a generated
 * toString.
 */
package app.optin

sealed class OptInStatus {

    object UnknownStatus : OptInStatus()
    
    object OptedInStatus: OptInStatus()

    object OptedOutStatus: OptInStatus()

    object PendingStatus: OptInStatus()

    data object NotAskedStatus: OptInStatus()

}
