package app.store.mapping

import app.consent.CommunicationConsentAddMutation
import app.consent.model.CommunicationStatusResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for the add-consent mutation; the flag and mask are passed to BaseLoader unchanged.
 */
class ListDataRequest(
    operation: Operation<CommunicationConsentAddMutation.CommunicationConsentAddData>,
    mapper: (CommunicationConsentAddMutation.CommunicationConsentAddData, List<*>) -> CommunicationStatusResult,
    flag: Boolean,
    mask: Int
) : BaseLoader<CommunicationStatusResult, CommunicationConsentAddMutation.CommunicationConsentAddData>(operation, mapper, flag, mask)
