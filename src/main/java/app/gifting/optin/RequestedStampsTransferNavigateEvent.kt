/*
 * Defines the one-shot navigation outcomes of the stamps-transfer flow: open a campaign by id,
 * finish, show an error with title and text, close, or request opt-in.
 */
package app.gifting.optin

import app.optin.OptInState
import app.label.text.UiText

internal sealed class RequestedStampsTransferNavigateEvent {
  data class CampaignDetail(val campaignId: Long) : RequestedStampsTransferNavigateEvent()
  object Done : RequestedStampsTransferNavigateEvent()
  data class ShowErrorDialog(
    val errorTitle: UiText,
    val errorDescription: UiText
  ) : RequestedStampsTransferNavigateEvent()
  data object Close : RequestedStampsTransferNavigateEvent()
  data class OptInRequired(val action: OptInState.OpenOptInState) : RequestedStampsTransferNavigateEvent()
}
