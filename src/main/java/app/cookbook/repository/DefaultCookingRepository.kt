package app.cookbook.repository

import app.graphql3.LatestMagazinesQuery
import app.graphql3.OblavikMagazinesQuery
import app.graphql3.ThemePagesQuery
import app.http.NetworkErrors
import app.mapping.ItemListFetcher
import app.mapping.ItemListMapper
import app.mapping.ProductMapper
import app.mapping.SectionMapper
import app.model.ThemePagesModel
import app.model.CmsLaneModel
import app.model.MagazineModel
import app.recipe.api.CustomLaneApi
import app.repository.ProductSearchSource
import app.util.result.ApiError
import arrow.core.Either
import graphql.BaseLoader
import graphql.GraphQLClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * The cooking repository: [searchProducts] fetches the custom recipe lanes of an arrangement (CMS_TOP/CMS_BOTTOM)
 * through [CustomLaneApi] (CmsRecipeLanesMapper), a failure coming back as the ApiError of its cause; the recipe
 * magazines ([getRecentProducts]: all of them, [getSuggestions]: the latest) and the theme pages
 * ([getFavoriteProducts]) are read by GraphQL, as GraphQlRecipeRepository (another version) reads them; those
 * throw the GraphQL client's error.
 */
internal class DefaultCookingRepository(val cookingApi: CustomLaneApi, private val graphQLClient: GraphQLClient) : ProductSearchSource {

    override suspend fun searchProducts(query: String): Either<ApiError, List<CmsLaneModel>> =
        try {
            Either.Right(CmsRecipeLanesMapper(this, query)())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Either.Left(with(NetworkErrors) { e.toApiError() })
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getRecentProducts(): List<MagazineModel> =
        graphQLClient.operationCall(
            ItemListFetcher(OblavikMagazinesQuery(), { data, errors -> ItemListMapper(0)(data, errors) as List<MagazineModel> }, false, 8)
        )

    /** The theme pages ([ThemePagesModel]); none (no theme pages in the answer) fails as the client's missing data. */
    override suspend fun getFavoriteProducts(): Any? =
        graphQLClient.operationCall(BaseLoader(ThemePagesQuery(), { data, _ -> SectionMapper.themePageMapper(data, emptyList()) }, false, 8))

    /** The latest magazine; none fails as the client's missing data. */
    override suspend fun getSuggestions(): MagazineModel =
        graphQLClient.operationCall(BaseLoader(LatestMagazinesQuery(), { data, errors -> ProductMapper(0)(data, errors) as MagazineModel? }, false, 8))
}
