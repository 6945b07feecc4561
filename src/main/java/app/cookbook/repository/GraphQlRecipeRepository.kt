/*
 * Implements ProductSearchSource by passing each lookup to a remote source and returning mapped
 * app models. Name search calls CustomLaneApi synchronously and converts the response into
 * CmsRecipeLane values using the query. The other three methods each pass a GraphQL query, paired
 * with its mapper, to GraphQLClient.operationCall and return what that call produces. The class
 * keeps no state beyond the two injected clients.
 */
package app.cookbook.repository

import app.graphql3.LatestMagazinesQuery
import app.graphql3.MagazinesQuery
import app.graphql3.ThemePagesQuery
import app.mapping.ItemListFetcher
import app.mapping.ItemListMapper
import app.mapping.ProductFetcher
import app.mapping.ProductMapper
import app.mapping.SectionFlow
import app.mapping.SectionMapper
import app.model.MagazineModel
import app.recipe.api.CustomLaneApi
import app.repository.ProductSearchSource
import app.util.result.safeCall
import graphql.GraphQLClient

class GraphQlRecipeRepository(
    private val graphQLClient: GraphQLClient,
    private val cookingApi: CustomLaneApi
) : ProductSearchSource {

    override suspend fun searchByName(query: String): Result<List<CmsRecipeLane>> = safeCall {
        // A null response body throws at the !! inside the safeCall block.
        cookingApi.getRecipeLanes().execute().body()!!.mapToCmsRecipeLanes(query)
    }

    override suspend fun getAllRecipes(): List<MagazineModel> =
        graphQLClient.operationCall(
            ItemListFetcher(
                MagazinesQuery(),
                ItemListMapper()
            )
        )

    override suspend fun getRecipeCategories(): List<SectionModel> =
        graphQLClient.operationCall(
            SectionFlow(ThemePagesQuery(), SectionMapper())
        )

    override suspend fun getRandomRecipe(): MagazineModel =
        graphQLClient.operationCall(
            ProductFetcher(LatestMagazinesQuery(), ProductMapper())
        )
}
