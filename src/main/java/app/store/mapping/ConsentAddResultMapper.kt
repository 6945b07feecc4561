/*
 * Turns the consent add mutation's data into a CommunicationStatusResult that holds only the
 * returned status.
 */
package app.store.mapping

import app.consent.CommunicationConsentAddMutation
import app.consent.model.CommunicationStatusResult

class ConsentAddResultMapper :
    (CommunicationConsentAddMutation.Data, List<*>) -> CommunicationStatusResult {
    override fun invoke(
        data: CommunicationConsentAddMutation.Data,
        errors: List<*>
    ): CommunicationStatusResult {
        // The errors list is never read here.
        return CommunicationStatusResult(data.communicationConsentAdd.status)
    }
}
