/*
 * Loader for the communication consent delete mutation that yields a CommunicationStatusResult;
 * operation, mapper, flag and mask pass unchanged to BaseLoader, and mask defaults to 0.
 */
package app.store.mapping

import app.consent.CommunicationConsentDeleteMutation
import app.consent.model.CommunicationStatusResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class SelectionMapperRequest(
    operation: Operation<CommunicationConsentDeleteMutation.Data>,
    mapper: (CommunicationConsentDeleteMutation.Data, List<*>) -> CommunicationStatusResult,
    flag: Boolean,
    mask: Int = 0
) : BaseLoader<CommunicationStatusResult, CommunicationConsentDeleteMutation.Data>(operation, mapper, flag, mask)
