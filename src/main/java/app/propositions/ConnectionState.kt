/*
 * Models the two screen states: a connection carrying progress-indicator state, or ineligibility
 * carrying title, subtitle and button text.
 */
package app.propositions

import app.label.text.UiText
import evteTro.presenter.ProgressIndicatorState

sealed class ConnectionState {
  data class Connection(
    val state: ProgressIndicatorState,
  ) : ConnectionState()

  data class NotEligible(
    val title: UiText,
    val subtitle: UiText,
    val button: UiText,
  ) : ConnectionState()
}
