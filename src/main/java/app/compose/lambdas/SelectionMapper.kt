/*
 * Maps a pair of untyped values to a result, and kind chooses both the expected argument types and
 * the result.
 */
package app.compose.lambdas

import app.consent.CommunicationConsentDeleteMutation
import app.consent.model.CommunicationStatusResult

public class SelectionMapper(
    private val kind: Int
) : (Any, Any) -> Any {
    override fun invoke(first: Any, second: Any): Any {
        when (kind) {
            // Kind 0 only checks that the pair is a String and a Boolean, then returns Unit.
            0 -> {
                val data = first as String
                val hadImpression = second as Boolean
                return Unit
            }
            else -> {
                val data = first as CommunicationConsentDeleteMutation.Data
                val error = second as List<*>
                val communicationConsentUserSelection = data.communicationConsentDelete
                val errorMessage = communicationConsentUserSelection.errorMessage
                // Any other kind returns a CommunicationStatusResult holding the status from the
                // mutation's communicationConsentDelete.
                return CommunicationStatusResult(status = communicationConsentUserSelection.status)
            }
        }
    }
}
