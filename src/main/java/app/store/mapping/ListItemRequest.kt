/*
 * Adapts BaseLoader to the cookie consent update mutation so that it yields a CookieConsentResult.
 * Mask defaults to 0 when it is omitted.
 */
package app.store.mapping

import app.consent.model.CookieConsentResult
import app.graphql3.CookieConsentUpdateMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class ListItemRequest(
    operation: Operation<CookieConsentUpdateMutation.Data>,
    mapper: (CookieConsentUpdateMutation.Data, List<*>) -> CookieConsentResult,
    flag: Boolean,
    mask: Int = 0
) : BaseLoader<CookieConsentResult, CookieConsentUpdateMutation.Data>(operation, mapper, flag, mask)
