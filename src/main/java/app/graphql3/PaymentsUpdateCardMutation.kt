// Operation models written from the adapters that fill them.
package app.graphql3

import app.model4.MutationResultStatus
import app.model4.UpdateCardResultCode

class PaymentsUpdateCardMutation {
  data class PaymentsUpdateCard(
    val errorCode: UpdateCardResultCode?,
    val status: MutationResultStatus
  )

}
