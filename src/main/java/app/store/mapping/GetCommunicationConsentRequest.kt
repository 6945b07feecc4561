/*
 * Loader for the get communication consent query that yields CommunicationConsentData; its four
 * arguments pass unchanged to BaseLoader, and mask defaults to 0 when omitted.
 */
package app.store.mapping

import app.consent.GetCommunicationConsentQuery
import app.consent.model.CommunicationConsentData
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class GetCommunicationConsentRequest(
    operation: Operation<GetCommunicationConsentQuery.Data>,
    mapper: (GetCommunicationConsentQuery.Data, List<*>) -> CommunicationConsentData,
    flag: Boolean,
    mask: Int = 0
) : BaseLoader<CommunicationConsentData, GetCommunicationConsentQuery.Data>(operation, mapper, flag, mask)
