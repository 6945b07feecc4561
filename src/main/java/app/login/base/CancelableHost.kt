/*
 * Lets the host context tell the reason dialog whether to add its close button.
 */
package app.login.base

interface CancelableHost {
    val isCancelable: Boolean
}
