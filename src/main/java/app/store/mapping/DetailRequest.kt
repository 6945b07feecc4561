package app.store.mapping

import app.consent.GetCommunicationConsentQuery
import app.consent.model.CommunicationConsentData
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * Loader for the consent query; the flag and mask are passed to BaseLoader unchanged.
 */
class DetailRequest(
    operation: Operation<GetCommunicationConsentQuery.GetCommunicationConsentData>,
    mapper: (GetCommunicationConsentQuery.GetCommunicationConsentData, List<*>) -> CommunicationConsentData,
    flag: Boolean,
    mask: Int
) : BaseLoader<CommunicationConsentData, GetCommunicationConsentQuery.GetCommunicationConsentData>(operation, mapper, flag, mask)
