package app.store.mapping

import app.consent.GetCommunicationConsentQuery
import app.consent.model.CommunicationConsentData
import graphql.BaseLoader

/**
 * Loader for the consent query; the flag and mask are passed to BaseLoader unchanged.
 */
class DetailRequest(
    operation: ContentTypes,
    mapper: (GetCommunicationConsentQuery.GetCommunicationConsentData, List<*>) -> CommunicationConsentData,
    flag: Boolean,
    mask: Int
) : BaseLoader<CommunicationConsentData, GetCommunicationConsentQuery.GetCommunicationConsentData>(operation, mapper, flag, mask)
