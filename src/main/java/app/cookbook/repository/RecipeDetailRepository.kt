/*
 * Serves recipe data for detail screens. Remote recipe details, steps, variants, ratings and
 * ingredients come from the GraphQL client or the ingredient API, and each GraphQL call pairs a
 * query with a mapper whose output is cast to the expected model. Own recipes are read from a
 * local SQLite database while holding the data source's read lock. A printable HTML page is built
 * by filling a raw template with escaped recipe fields. Only some calls are wrapped in runApiCall
 * or safeApiCall, which return Result2 or Either; the rest return the model directly.
 */
package app.cookbook.repository

import com.eldevex.albertheijn.R

import android.content.Context
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import app.graphql3.FetchRecipeAverageRatingQuery
import app.graphql3.FetchRecipeMemberRatingQuery
import app.graphql3.MemberRecipeQuery
import app.graphql3.RateRecipeMutation
import app.graphql3.RecipeStepByStepQuery
import app.graphql3.RecipeVariantsQuery
import app.helpers.capitalizeFirst
import app.home2.HomeContentMapper
import app.home2.HomeContentMapper2
import app.mapping.CategoryFetcher
import app.mapping.ItemFlow
import app.mapping.ItemMapper
import app.mapping.ItemMapper3
import app.mapping.ListDetailMapper
import app.mapping.ListDetailRequest
import app.mapping.OrderFetcher
import app.mapping.OrderMapper
import app.mapping.PriceFetcher
import app.mapping.PriceSummaryMapper
import app.mapping.ProductDetailFetcher
import app.mapping.ProductDetailMapper
import app.model.AverageRatingModel
import app.model.PrintRecipeRequestModel
import app.model.RecipeAuthorModel
import app.model.RecipeDetailModel
import app.model.RecipeIngredientModel
import app.model.RecipeStepByStepModel
import app.model.RecipeVariantModel
import app.recipe.api.RecipeIngredientApi
import app.recipes.storage.OwnRecipesRepository
import app.repository.SlotRepository
import app.util.result.ApiError
import app.util.result.runApiCall
import app.util.result.safeApiCall
import arrow.core.Either
import graphql.GraphQLClient
import java.io.IOException
import java.util.concurrent.locks.ReentrantReadWriteLock
import mapping.product.toIngredientItem
import rating.response.MemberRatingResponse
import result.Result2

class RecipeDetailRepository internal constructor(
  private val context: Context,
  private val graphQLClient: GraphQLClient,
  internal val recipeDetailApi: RecipeIngredientApi,
  private val ownRecipesLocalDataSource: OwnRecipesRepository
) : SlotRepository {

  /**
   * Each API ingredient is converted with toIngredientItem, keeping the API's order.
   */
  override suspend fun getIngredients(recipeId: Long, servings: Int): List<RecipeIngredientModel> =
    recipeDetailApi.getIngredients(recipeId, servings).map { it.toIngredientItem() }

  override suspend fun getRecipeStepByStep(
    recipeId: Long,
    servings: Int
  ): Result2<ApiError, RecipeStepByStepModel> = runApiCall {
    // The mapper result is cast to RecipeStepByStepModel, so a mapper returning another type
    // throws ClassCastException at this cast.
    graphQLClient.operationCall(
      ListDetailRequest(
        RecipeStepByStepQuery(recipeId.toInt(), servings),
        { data, errors -> ListDetailMapper(0)(data, errors) as RecipeStepByStepModel },
        false, 0
      )
    )
  }

  /**
   * The mapping object receives this repository and is invoked at once, inside safeApiCall.
   */
  override suspend fun fetchRecipeDetails(recipeId: Long): Either<ApiError, RecipeDetailModel> =
    safeApiCall { RecipeDetailsMapping(this, recipeId)() }

  override suspend fun fetchShoppableIngredients(
    recipeId: Long,
    servings: Int?,
    categoryId: Long?,
    filters: Map<String, String>
  ): Result2<ApiError, List<RecipeIngredientModel>> =
    runApiCall {
      // Null servings and categoryId are passed through unchanged; the mapping object decides what
      // they mean.
      ShoppableIngredientsMapping(
        repository = this,
        recipeId = recipeId,
        servings = servings,
        categoryId = categoryId,
        filters = filters,
      )()
    }

  override suspend fun fetchRecipeSteps(recipeId: Int): RecipeDetailModel =
    graphQLClient.operationCall(
      ProductDetailFetcher(
        MemberRecipeQuery(recipeId),
        { data, errors -> ProductDetailMapper(0)(data, errors) as RecipeDetailModel? },
        false, 0
      )
    )

  /**
   * Only the average and count of the mutation response are kept, giving the same model shape as
   * fetchAverageRating.
   */
  override suspend fun rateRecipe(recipeId: Long, rating: Int): AverageRatingModel =
    graphQLClient
      .operationCall(
        ItemFlow(
          RateRecipeMutation(recipeId.toInt(), rating),
          ItemMapper.rateRecipeMapper,
          false, 0
        )
      )
      .let {
        AverageRatingModel(it.average, it.count)
      }

  /**
   * The response's rating is returned as is, so a null rating reaches the caller as null.
   */
  override suspend fun getMemberRating(id: Int): Int? =
    graphQLClient
      .operationCall(
        CategoryFetcher(
          FetchRecipeMemberRatingQuery(id),
          { data, errors -> ItemMapper3(0)(data, errors) as MemberRatingResponse },
          false, 0
        )
      )
      .rating

  /**
   * The read lock is held across the recipe query and the ingredient and image reads, so writers
   * holding the write lock cannot change the data partway through. The finally block releases it
   * even when the lookup throws.
   */
  override fun getSlotDetails(id: Long): RecipeDetailModel {
    val rl: ReentrantReadWriteLock = ownRecipesLocalDataSource.lock
    rl.readLock().lock()
    try {
      ownRecipesLocalDataSource
        .dbHelper
        .readableDatabase
        .run {
          // Own recipes are stored under the negated recipe id
          query(
            /* distinct = */ true,
            /* table = */ "own_recipes",
            /* columns = */ arrayOf(
              "title",
              "process",
              "width",
              "height",
              "image_url",
            ),
            /* selection = */ "_id = ?",
            /* selectionArgs = */ arrayOf((-1 * id).toString()),
            /* groupBy = */ null,
            /* having = */ null,
            /* orderBy = */ null,
            /* limit = */ "1",
          )
            .use {
              val moveToNext = it.moveToNext()
              if (!moveToNext) {
                // With no matching row this throws instead of returning a partial model. For
                // example, id 42 queries _id "-42", and a missing row raises "No recipe found for
                // ID = 42".
                throw IOException("No recipe found for ID = $id")
              }
              val title = it.getString(it.getColumnIndexOrThrow("title"))

              // Ingredients are read through the same open database, using the id as passed in,
              // not the negated one.
              val ingredients = ownRecipesLocalDataSource.readIngredients(this, id)
              // The whole stored process text becomes a single preparation step, and a null column
              // becomes an empty string.
              val processSteps = mutableListOf(it.getString(it.getColumnIndexOrThrow("process")) ?: "")

              val image = ownRecipesLocalDataSource.readRecipeImage(it)

              // Own recipes store no author, so a shared placeholder author is used.
              val author = RecipeAuthorModel.RecipeAuthorFactory.placeholderAuthor.value

              // Returning from inside use closes the cursor before the finally block unlocks.
              return RecipeDetailModel(
                id = id,
                ingredients = ingredients,
                preparationSummary = processSteps,
                recipeImage = image,
                title = title,
                author = author,
              )
            }
        }
    } finally {
      rl.readLock().unlock()
    }
  }

  /**
   * The cast to List<RecipeVariantModel> is unchecked, so element types are not verified here.
   */
  override suspend fun getVariants(recipeId: Int): List<RecipeVariantModel> {
    return graphQLClient.operationCall(
      OrderFetcher(
        RecipeVariantsQuery(recipeId),
        { data, errors -> OrderMapper(0)(data, errors) as List<RecipeVariantModel> },
        false, 0
      )
    )
  }

  override suspend fun fetchAverageRating(id: Int): AverageRatingModel {
    val result: AverageRatingModel =
      graphQLClient
        .operationCall(
          PriceFetcher(
            FetchRecipeAverageRatingQuery(id),
            PriceSummaryMapper(),
            false, 0
          )
        )
        .let { AverageRatingModel(it.average, it.count) }

    return result
  }

  /**
   * The template is read from raw resources on every call, and format fills its placeholders in
   * argument order, so the argument order must match the template. The title is decoded from HTML
   * and then re-encoded, so existing entities are not escaped twice. For example, "Mac &amp;
   * cheese" decodes to "Mac & cheese" and encodes back to "Mac &amp; cheese".
   */
  override fun formatSlot(printRecipeRequest: PrintRecipeRequestModel): String {
    val res = context.resources
    return res
      .openRawResource(R.raw.print_recipe_template)
      .use {
        it.bufferedReader().readText()
      }
      .format(
        // title
        TextUtils.htmlEncode(
          HtmlCompat.fromHtml(printRecipeRequest.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        ),
        // imageUrl
        printRecipeRequest.imageUrl,
        // just title
        TextUtils.htmlEncode(
          HtmlCompat.fromHtml(printRecipeRequest.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        ),
        // courses
        printRecipeRequest.courses
          .takeIf { it.isNotEmpty() }
          ?.joinToString(", ")
          ?.capitalizeFirst()
          ?.let {
            // Courses are joined with ", ", their first letter is capitalized, and the result is
            // escaped. An empty list yields "n/a".
            TextUtils.htmlEncode(HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
          }
          ?: "n/a",
        // serving
        printRecipeRequest.servingsSize,
        // calories
        printRecipeRequest.calories?.let {
          // toInt drops any fractional part of the calories before they are inserted into the
          // localized string. Missing calories yield "n/a".
          res.getString(R.string.print_template_calories, it.toInt())
        } ?: "n/a",
        // cooktime
        printRecipeRequest.cookTimeInMin?.let {
          // Cook time follows the same rule: it is truncated to whole minutes, and a null value
          // yields "n/a".
          res.getString(R.string.print_template_cook_time, it.toInt())
        } ?: "n/a",
        // steps
        printRecipeRequest
          .preparationSteps
          .takeIf { it.isNotEmpty() }
          ?.joinToString("", transform = HomeContentMapper())
          ?: "n/a",
        // servings
        printRecipeRequest.servingsSize,
        // ingredients
        printRecipeRequest
          .ingredients
          .takeIf { it.isNotEmpty() }
          ?.joinToString("", transform = HomeContentMapper2())
          ?: "n/a",
      )
  }
}
