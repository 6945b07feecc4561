/*
 * Serves loyalty and stamp-sharing data over GraphQL for FirDataSource callers. Every method takes
 * the same path: build an Apollo query or mutation from its arguments, pair it with a mapper
 * inside a request wrapper, and await graphQLClient for the mapped result. Only saveRecord goes
 * through eitherOperationCall; the rest use operationCall. The injected client is the only shared
 * state, so calls need no order and nothing is kept between them.
 */
package app.product2

import app.fir.api.FirDataSource
import graphql.BaseLoader
import graphql.GraphQLClient
import app.graphql3.CreateGartaTecGiftLinkMutation
import app.graphql3.CreateGartaTecRequestLinkQuery
import app.graphql3.LoyaltyPointsBalancesQuery
import app.graphql3.LoyaltyPointsTransactionsQuery
import app.graphql3.LoyaltyProgramContentQuery
import app.graphql3.LoyaltyProgramQuery
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery
import app.graphql3.LoyaltyProgramsQuery
import app.graphql3.GartaTecRequestTransferMutation
import app.graphql3.GartaTecRequestValidateQuery
import app.graphql3.TransferGartaTecGiftMutation
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.LoyaltyProgramContentModel
import app.loyalty.StampRequestValidationResultModel
import app.loyalty.CampaignDetails
import app.loyalty.GartaTecGiftLink
import app.loyalty.StampShareableModel
import app.loyalty.StampTransactionParams
import app.loyalty.StampTransferResult
import app.loyalty.ToGoLoyaltyProgram
import app.model4.LoyaltyProgramType
import app.model4.OffsetLimitPagination
import app.offers2.CardRequest
import app.offers2.ExtractValueMapper
import app.offers2.FlagMapper
import app.offers2.FlagRequest
import app.offers2.GiftLinkMapper
import app.offers2.GiftLinkRequest
import app.offers2.ItemListRequest
import app.offers2.OfferLookupMapper
import app.offers2.OfferLookupRequest
import app.offers2.OffersListRequest
import app.offers2.PromotionMapper
import app.offers2.PromotionRequest
import app.offers2.SimpleValueMapper
import app.offers2.SimpleValueRequest
import app.offers2.StampMapper
import app.offers2.StampRequest
import app.offers2.StoreRequest
import app.offers2.StringValueRequest
import app.offers2.TimedEntriesMapper
import app.offers2.TimedEntriesRequest
import app.productcard2.ProductCardDiffMapper
import app.programs.LoyaltyProgramsMapper
import app.richcontent.ProductMapper
import app.totals.mapping.FunctionMapper
import com.apollographql.apollo3.api.Optional

/**
 * No call here catches errors, so anything graphQLClient throws reaches the caller unchanged.
 */
class ProductRepository(
    private val graphQLClient: GraphQLClient
) : FirDataSource {


    /**
     * Runs CreateGartaTecRequestLinkQuery for programId; SimpleValueMapper turns the response into
     * a StampShareableModel.
     */
    override suspend fun getShareable(programId: Int): StampShareableModel {
        val query = CreateGartaTecRequestLinkQuery(programId)

        // Every request below passes these trailing false, 0 arguments, except CardRequest in
        // saveItem, which is built with only the operation and mapper.
        val request = SimpleValueRequest(query, SimpleValueMapper(), false, 0)
        return graphQLClient.operationCall(request)
    }

    /**
     * Fetches the program's terms-and-conditions URL; toInt() keeps only the low 32 bits of the
     * Long, so 4294967297L is sent as 1.
     */
    suspend fun fetchCatalogPage(programId: Long): String? {
        val query = LoyaltyProgramTermsAndConditionsUrlQuery(programId.toInt())

        val request = StringValueRequest(query, ExtractValueMapper(), false, 0)
        // No terms link reads as a missing answer (the transform's null), which the callers take as none.
        @Suppress("UNCHECKED_CAST")
        return graphQLClient.operationCall(request as BaseLoader<String, LoyaltyProgramTermsAndConditionsUrlQuery.Data>)
    }

    /**
     * Runs CreateGartaTecGiftLinkMutation with programId and numberOfStamps in that order;
     * GiftLinkMapper shapes the result as GartaTecGiftLink.
     */
    override suspend fun getSharingGiftLink(
        programId: Int, numberOfStamps: Int,
    ): GartaTecGiftLink {
        val mutation = CreateGartaTecGiftLinkMutation(programId,numberOfStamps)

        val request = GiftLinkRequest(mutation, GiftLinkMapper(), false, 0)
        return graphQLClient.operationCall(request)
    }

    /**
     * Uses the same Long-to-Int narrowing as fetchCatalogPage before building
     * LoyaltyProgramContentQuery.
     */
    override suspend fun getProgramContent(programId: Long): LoyaltyProgramContentModel {
        val query = LoyaltyProgramContentQuery(programId.toInt())

        val request = PromotionRequest(query, PromotionMapper(), false, 0)
        // A program without content is a missing answer (MissingDataException).
        @Suppress("UNCHECKED_CAST")
        return graphQLClient.operationCall(request as BaseLoader<LoyaltyProgramContentModel, LoyaltyProgramContentQuery.Data>)
    }

    /**
     * Runs GartaTecRequestTransferMutation for shareableId and numberOfStamps;
     * ProductCardDiffMapper produces the result, returned as Any.
     */
    override suspend fun saveItem(shareableId: String, numberOfStamps: Int): Any {
        val mutation = GartaTecRequestTransferMutation(shareableId, numberOfStamps)

        val request = CardRequest(mutation, ProductCardDiffMapper())
        return graphQLClient.operationCall(request)
    }

    /**
     * Runs TransferGartaTecGiftMutation, keyed by shareableId alone; StampMapper produces the
     * StampTransferResult.
     */
    override suspend fun transferStamps(shareableId: String): StampTransferResult {
        val mutation = TransferGartaTecGiftMutation(shareableId)

        val request = StampRequest(mutation, StampMapper(), false, 0)
        return graphQLClient.operationCall(request)
    }

    /**
     * Runs GartaTecRequestValidateQuery for shareableId; FlagMapper turns the response into a
     * StampRequestValidationResultModel.
     */
    override suspend fun validateRequest(shareableId: String): StampRequestValidationResultModel {
        val query = GartaTecRequestValidateQuery(shareableId)

        val request = FlagRequest(query, FlagMapper(), false, 0)
        return graphQLClient.operationCall(request)
    }

    /**
     * Loads one page of points transactions for paramsModel.campaignId, wrapping paramsModel's
     * offset and limit in OffsetLimitPagination.
     */
    override suspend fun saveRecord(paramsModel: StampTransactionParams): Any {
        val campaignId = paramsModel.campaignId
        val pagination = OffsetLimitPagination(paramsModel.offset, paramsModel.limit)
        val key = paramsModel.key

        // A null key becomes Optional.Absent, which Apollo leaves out of the variables instead of
        // sending null. A key "abc" is sent as Present("abc").
        val keyOpt = if (key != null) {
            Optional.Present(key)
        } else {
            Optional.Absent
        }

        val query = LoyaltyPointsTransactionsQuery(campaignId, pagination, keyOpt)

        val request = TimedEntriesRequest(query, TimedEntriesMapper(), false, 0)
        // The only method that uses eitherOperationCall; its Any result is whatever that call
        // returns for TimedEntriesMapper's output.
        return graphQLClient.eitherOperationCall(request)
    }

    /**
     * Queries balances with the one-element list [programId], and builds OfferLookupMapper with
     * that same programId to produce a single model.
     */
    override suspend fun getBalance(
        programId: Int,
        noCache: Boolean
    ): LoyaltyPointsBalanceModel {
        val query = LoyaltyPointsBalancesQuery(listOf(programId))

        val request = OfferLookupRequest(query, OfferLookupMapper(programId), false, 0)
        return graphQLClient.operationCall(request)
    }

    /**
     * Same balances query as getBalance, but for every id in programIds at once; the list is
     * passed to the query as given, even when empty.
     */
    override suspend fun getBalances(programIds: List<Int>): List<LoyaltyPointsBalanceModel> {
        val query = LoyaltyPointsBalancesQuery(programIds)

        // FunctionMapper's loyalty points kind (a merged class).
        @Suppress("UNCHECKED_CAST")
        val request = OffersListRequest(query, FunctionMapper(1) as (LoyaltyPointsBalancesQuery.Data, List<Any?>) -> List<LoyaltyPointsBalanceModel>, false, 0)
        return graphQLClient.operationCall(request)
    }

    /**
     * Runs LoyaltyProgramQuery with noCache passed into the query, after the same Long-to-Int
     * narrowing as fetchCatalogPage; ProductMapper(1) yields CampaignDetails, returned as Any.
     */
    override suspend fun saveBatch(programId: Long, noCache: Boolean): Any {
        val query = LoyaltyProgramQuery(programId.toInt(), noCache)

        // ProductMapper's loyalty program kind (a merged class).
        @Suppress("UNCHECKED_CAST")
        val request = StoreRequest(query, ProductMapper(1) as (LoyaltyProgramQuery.Data, List<Any?>) -> CampaignDetails, false, 0)
        return graphQLClient.operationCall(request)
    }

    /**
     * Lists loyalty programs filtered to LoyaltyProgramType.TO_GO only.
     */
    suspend fun fetchLoyaltyPrograms(): List<ToGoLoyaltyProgram> {
        val programTypes = listOf(LoyaltyProgramType.TO_GO)
        // The type filter is always sent as Optional.Present, never Absent.
        val programTypesOpt = Optional.Present(programTypes)

        val query = LoyaltyProgramsQuery(programTypesOpt)

        val request = ItemListRequest(query, LoyaltyProgramsMapper(), false, 0)
        return graphQLClient.operationCall(request)
    }

}
