/*
 * Carries two notification-related flags as one immutable configuration input.
 */
package app.model4

data class IOSConfigurationInput(
    val userAskedEnableNotifications: kotlin.Boolean, 
    val isAppIconBadgeEnabled: kotlin.Boolean, 
)
