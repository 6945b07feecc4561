// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.model4.MutationResultStatus
import app.model4.UpdateCardResultCode

class PaymentsUpdateCardMutation {
  data class PaymentsUpdateCard(
    val errorCode: UpdateCardResultCode?,
    val status: MutationResultStatus
  )

}
