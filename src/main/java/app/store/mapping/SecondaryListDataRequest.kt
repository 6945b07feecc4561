package app.store.mapping

import app.consent.CommunicationConsentDeleteMutation
import app.consent.model.CommunicationStatusResult
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for the delete-consent mutation; the flag and mask are passed to BaseLoader unchanged.
 */
class SecondaryListDataRequest(
    operation: Operation<CommunicationConsentDeleteMutation.CommunicationConsentDeleteData>,
    mapper: (CommunicationConsentDeleteMutation.CommunicationConsentDeleteData, List<*>) -> CommunicationStatusResult,
    flag: Boolean,
    mask: Int
) : BaseLoader<CommunicationStatusResult, CommunicationConsentDeleteMutation.CommunicationConsentDeleteData>(operation, mapper, flag, mask)
