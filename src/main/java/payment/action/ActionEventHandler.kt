/*
 * Logs each incoming ActionEvent at verbose level when that level is enabled, then dispatches the
 * event to the ActionCallback method that matches its subtype.
 */
package payment.action

import app.state.LogLevel
import app.state.AppState
import payment.adyen.ActionCallback

class ActionEventHandler : ActionEventCallback {
    override fun handle(event: ActionEvent, actionComponentCallback: ActionCallback) {
        val level = LogLevel.VERBOSE
        // The tag is built only when verbose logging is on, so the string work is skipped
        // otherwise.
        if (AppState.state.isLoggable(level)) {
            val fullClassName = ActionEventHandler::class.java.name
            // Cutting at the first '$' gives the outer class for nested or lambda classes.
            val outerClassName = fullClassName.substringBefore('$')
            // If the name has no '.', the whole outer name is used.
            val simpleClassName = outerClassName.substringAfterLast('.', outerClassName)
            // Tag is "CO." followed by the outer class name without a "Kt" suffix
            val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else fullClassName
            AppState.state.log(level, tag, "Event received $event", null)
        }
        // A new ActionEvent subtype needs its own branch here to reach the callback.
        when (event) {
            is ActionEvent.PermissionEvent -> actionComponentCallback.onRequiredPermission(event.requiredPermission)
            is ActionEvent.ComponentDataEvent -> actionComponentCallback.onAdditionalDetails(event.componentData)
            is ActionEvent.ErrorEvent -> actionComponentCallback.onError(event.error)
        }
    }
}
