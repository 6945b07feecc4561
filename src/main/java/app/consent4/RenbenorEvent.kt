package app.consent4

import app.label.text.UiText

/**
 * One-off events of the delivery availability screen, each turned into one UI action by
 * app.delivery.ui.FragmentNavigationCollector: the fulfilment method sheet, a failure snackbar
 * with the given message, or the privacy conditions page.
 */
sealed interface RenbenorEvent {

    data object ChangeRenbenorMethod : RenbenorEvent

    data class ErrorNotification(val message: UiText) : RenbenorEvent

    data object PrivacyPolicy : RenbenorEvent
}
