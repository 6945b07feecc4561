/*
 * Submits a device's cookie consent choice as a GraphQL update mutation and wraps the client's
 * Either outcome in a Result2. The arguments are first gathered into a CookieConsentData, whose
 * version and timestamp feed the mutation input. Each ConsentType level is mapped one-to-one onto
 * the schema's CookieConsentLevel.
 */
package app.notifications.data

import app.consent.model.ConsentType
import app.consent.model.CookieConsentData
import app.consent.model.CookieConsentResult
import app.consent.model.CookieConsentVersion
import app.graphql3.CookieConsentUpdateMutation
import app.model4.CookieConsentInput
import app.model4.CookieConsentLevel
import app.model4.CookieConsentVersionInput
import app.order.remote.CheckoutRemoteSource
import app.store.mapping.ListItemMapper
import app.store.mapping.ListItemRequest
import arrow.core.Either
import result.Result2
import app.util.result.ApiError
import graphql.GraphQLClient

class MarketingConsentGraphQlApi(private val graphQLClient: GraphQLClient) : CheckoutRemoteSource {
    override suspend fun submitCheckout(
        deviceId: String,
        eventTimestamp: String,
        levels: ArrayList<ConsentType>,
        version: CookieConsentVersion
    ): Result2<ApiError, CookieConsentResult> {
        // Only the version and timestamp are read back from this object; deviceId and levels come
        // straight from the parameters.
        val data = CookieConsentData(deviceId, eventTimestamp, levels, version)
        return graphQLClient.eitherOperationCall(
            ListItemRequest(
                CookieConsentUpdateMutation(
                    CookieConsentInput(
                        deviceId = deviceId,
                        levels = levels.map {
                            // An exhaustive when over both consent types: an empty levels list
                            // sends an empty list, and duplicates are passed through as they are.
                            when (it) {
                                ConsentType.SOCIAL_MEDIA -> CookieConsentLevel.SOCIAL_MEDIA
                                ConsentType.PERSONALIZED -> CookieConsentLevel.PERSONALIZED
                            }
                        },
                        version = CookieConsentVersionInput(
                            major = data.version.major,
                            minor = data.version.minor
                        ),
                        eventTimestamp = data.eventTimestamp
                    )
                ),
                ListItemMapper(),
                false
            )
        ).let {
            // Right becomes Success and Left becomes Failure, with the value carried over
            // unchanged.
            when (it) {
                is Either.Right -> Result2.Success(it.value)
                is Either.Left -> Result2.Failure(it.value)
            }
        }
    }

}
