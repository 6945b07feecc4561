package app.store.mapping

import app.consent.CommunicationConsentDeleteMutation
import app.consent.model.CommunicationStatusResult
import graphql.BaseLoader

/**
 * Loader for the delete-consent mutation; the flag and mask are passed to BaseLoader unchanged.
 */
class SecondaryListDataRequest(
    operation: ContentTypes,
    mapper: (CommunicationConsentDeleteMutation.CommunicationConsentDeleteData, List<*>) -> CommunicationStatusResult,
    flag: Boolean,
    mask: Int
) : BaseLoader<CommunicationStatusResult, CommunicationConsentDeleteMutation.CommunicationConsentDeleteData>(operation, mapper, flag, mask)
