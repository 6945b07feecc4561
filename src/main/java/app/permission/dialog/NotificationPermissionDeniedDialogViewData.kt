/*
 * Carries the four texts the notification-permission-denied dialog shows: title, message and two
 * button labels.
 */
package app.permission.dialog

import app.label.text.UiText

data class NotificationPermissionDeniedDialogViewData(
    val title: UiText,
    val message: UiText,
    val neutralButtonText: UiText,
    val positiveButtonText: UiText,
)
