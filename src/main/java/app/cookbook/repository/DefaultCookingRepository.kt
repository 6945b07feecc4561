package app.cookbook.repository

import app.http.NetworkErrors
import app.model.CmsLaneModel
import app.model.MagazineModel
import app.recipe.api.CustomLaneApi
import app.repository.ProductSearchSource
import app.util.result.ApiError
import arrow.core.Either
import kotlin.coroutines.cancellation.CancellationException

/**
 * The cooking repository of the recipe search's CMS lanes: [searchProducts] fetches the custom recipe lanes of
 * an arrangement (CMS_TOP/CMS_BOTTOM) through [CustomLaneApi] (CmsRecipeLanesMapper); a failure comes back as
 * the ApiError of its cause. The magazine and theme-page reads are not in the build (their GraphQL loaders
 * stand in another version, GraphQlRecipeRepository): asking for them fails.
 */
internal class DefaultCookingRepository(val cookingApi: CustomLaneApi) : ProductSearchSource {

    override suspend fun searchProducts(query: String): Either<ApiError, List<CmsLaneModel>> =
        try {
            Either.Right(CmsRecipeLanesMapper(this, query)())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Either.Left(with(NetworkErrors) { e.toApiError() })
        }

    override suspend fun getRecentProducts(): List<MagazineModel> =
        throw UnsupportedOperationException("Recipe magazines are not in the build")

    override suspend fun getFavoriteProducts(): Any? =
        throw UnsupportedOperationException("Recipe theme pages are not in the build")

    override suspend fun getSuggestions(): MagazineModel =
        throw UnsupportedOperationException("Recipe magazines are not in the build")
}
