/*
 * Loader for the communication consent add mutation that yields a CommunicationStatusResult;
 * operation, mapper, flag and mask pass unchanged to BaseLoader, with mask defaulting to 0.
 */
package app.store.mapping

import app.consent.CommunicationConsentAddMutation
import app.consent.model.CommunicationStatusResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class AddCommunicationConsentRequest(
    operation: Operation<CommunicationConsentAddMutation.Data>,
    mapper: (CommunicationConsentAddMutation.Data, List<*>) -> CommunicationStatusResult,
    flag: Boolean,
    mask: Int = 0
) : BaseLoader<CommunicationStatusResult, CommunicationConsentAddMutation.Data>(operation, mapper, flag, mask)
