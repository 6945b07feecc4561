/*
 * A named check-in button event that adds nothing to ActionTracking. The caller supplies the
 * action string.
 */
package app.checkin.tracking

class CustomActionEvent internal constructor(
    action: String,
) : ActionTracking(action)
