package app.billing.api

import app.graphql.http.HttpHeader
import com.apollographql.apollo3.api.Optional
import app.graphql3.GetAvailableBundlesV2Query
import app.mapping.ProductDetailMapper
import app.subscription.models.AvailableSubscriptionBundlesModel
import app.subscription.models.ErrorModel
import graphql.BaseLoader

/**
 * Loads available bundles, never from cache, and sends a header reporting the milc flag as "1" or
 * "0".
 */
class VariantRequest(
    type: String,
    promoCode: String?,
    milcEnabled: Boolean
): BaseLoader<Pair<AvailableSubscriptionBundlesModel, List<ErrorModel>>, GetAvailableBundlesV2Query.Data>(
    query = GetAvailableBundlesV2Query(
        promoCode = if (promoCode == null) Optional.Absent else Optional.Present(promoCode),
        isDayTimeType = type
    ),
    transformer = ProductDetailMapper(1),
    cacheable = false,
    extraHeaders = listOf(
        HttpHeader(
            name = "x-variant-milc-55401",
            value = if(milcEnabled) "1" else "0"
        ),
    )
)
