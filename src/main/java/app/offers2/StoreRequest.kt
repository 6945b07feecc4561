/*
 * Loads a loyalty program query through BaseLoader. classPrecedence is the mapper to
 * CampaignDetails, while resultList and gartaTecDelay fill the base's third and fourth parameters.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.LoyaltyProgramQuery
import app.loyalty.CampaignDetails
import graphql.BaseLoader

class StoreRequest constructor(
    query: Operation<LoyaltyProgramQuery.Data>,
    classPrecedence: (LoyaltyProgramQuery.Data, List<Any?>) -> CampaignDetails,
    resultList: Boolean,
    gartaTecDelay: Int
) : BaseLoader<CampaignDetails, LoyaltyProgramQuery.Data>(query, classPrecedence, resultList, gartaTecDelay)
