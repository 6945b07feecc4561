package app.store.mapping

import app.consent.CommunicationConsentAddMutation
import app.consent.model.CommunicationStatusResult
import graphql.BaseLoader

/**
 * Loader for the add-consent mutation; the flag and mask are passed to BaseLoader unchanged.
 */
class ListDataRequest(
    operation: ContentTypes,
    mapper: (CommunicationConsentAddMutation.CommunicationConsentAddData, List<*>) -> CommunicationStatusResult,
    flag: Boolean,
    mask: Int
) : BaseLoader<CommunicationStatusResult, CommunicationConsentAddMutation.CommunicationConsentAddData>(operation, mapper, flag, mask)
