/*
 * Builds a GraphQL loader that requests incentive bonus promotions for a date period and maps the
 * response into promotion items.
 */
package app.bonus3

import app.dates.DateFormatters
import com.apollographql.apollo3.api.Optional
import app.graphql3.BonusSegmentsQuery
import app.model4.BonusPromotionType
import app.offers.mapper.OfferMappingFunction
import app.promotion2.PromotionItem
import graphql.BaseLoader
import java.time.LocalDate

/**
 * Both dates go through the same numeric formatter and are sent as present optionals, so every
 * query carries type, start and end; as a data class, calls with equal dates compare equal.
 */
data class BonusSegmentsCall(val bonusPeriodStartDate: LocalDate, val bonusPeriodEndDate: LocalDate) :
    BaseLoader<List<PromotionItem>, BonusSegmentsQuery.Data>(
        operation = BonusSegmentsQuery(
            promotionType = Optional.Present(BonusPromotionType.INCENTIVE),
            periodStart = Optional.Present(DateFormatters.numericDateFormatter.format(bonusPeriodStartDate)),
            periodEnd = Optional.Present(DateFormatters.numericDateFormatter.format(bonusPeriodEndDate))
        ),
        transformer = { data, errors -> OfferMappingFunction(1)(data, errors) as List<PromotionItem> },
        cacheFirst = false
    )
