/*
 * Requests the available subscription bundles for a type. ProductDetailMapper(1)'s output is cast
 * to the bundles model paired with a list of errors.
 */
package app.billing.api

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.Optional
import app.graphql3.GetAvailableBundlesV2Query
import app.mapping.ProductDetailMapper
import app.subscription.models.AvailableSubscriptionBundlesModel
import app.subscription.models.ErrorModel
import graphql.BaseLoader

/**
 * A null promoCode becomes Optional.Absent, so the variable is left out of the request rather than
 * sent as null. milcEnabled sets the header value to "1" or "0". cacheFirst is false.
 */
class VariantRequest(
    type: String,
    promoCode: String?,
    milcEnabled: Boolean
): BaseLoader<Pair<AvailableSubscriptionBundlesModel, List<ErrorModel>>, GetAvailableBundlesV2Query.Data>(
    operation = GetAvailableBundlesV2Query(
        promoCode = if (promoCode == null) Optional.Absent else Optional.Present(promoCode),
        type = type
    ),
    transformer = { data, errors -> ProductDetailMapper(1)(data, errors) as Pair<AvailableSubscriptionBundlesModel, List<ErrorModel>> },
    cacheFirst = false,
    headers = listOf(
        HttpHeader(
            name = "x-variant-milc-55401",
            value = if(milcEnabled) "1" else "0"
        ),
    )
)
