/*
 * Reads and creates shared grocery lists. Reading goes through the REST SharedListApi and maps the
 * returned GroceryList with toSharedList into a SharedListResult. Creating converts local list
 * lines into grocery items and notes, then sends them as a SHARED GroceryListAddMutation wrapped
 * in a SharedListPager on the GraphQL client. The Either reply becomes a Result2 holding either
 * the new list id or an ApiError.
 */
package sharedlist

import app.util.result.ApiError
import app.checkout7.IngredientModel
import app.checkout7.Product2
import app.checkout7.ObvaBexModel
import graphql.GraphQLClient
import app.graphql3.GroceryListAddMutation
import logging.Logger
import app.totals.mapping.SwitchMapper
import app.model4.GroceryListType
import app.model4.NewGroceryItem
import app.model4.NewNote
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.model.list.ListLine
import result.Result2
import arrow.core.Either
import app.sharedlist.SharedListDataSource
import app.sharedlist.SharedListResult
import app.listing.ListItem as Shoppable
class DefaultSharedListRepository(
    private val graphQLClient: GraphQLClient,
    private val sharedListApi: SharedListApi
) : SharedListDataSource {

    /**
     * Any status from 400 to 499 maps to NotFound. Other request failures map to
     * Error, and other exception types propagate.
     */
    override suspend fun getSharedList(listId: String): SharedListResult {
        return try {
            val groceryList = sharedListApi.getGroceryList(listId)
            SharedListResult.Success(groceryList.toSharedList())
        } catch (e: RequestException) {
            // Client errors (4xx) mean the list does not exist (anymore)
            if (e.resolvedStatusCode in 400 until 500) SharedListResult.NotFound else SharedListResult.Error
        }
    }

    override suspend fun createSharedList(lines: List<ListLine<Shoppable>>): Result2<ApiError, String> {
        // Only lines whose shoppable is a Product2 become grocery items; each position is sent one
        // higher than the local value, so a line at position 0 is sent as 1.
        val products: List<NewGroceryItem> = lines
            .filter { it.shoppable is Product2 }
            .map {
                NewGroceryItem(
                    productId = (it.shoppable as Product2).webshopId.toInt(),
                    quantity = it.quantity,
                    position = it.position + 1,
                    crossedOff = it.isStricken,
                )
            }

        // The notes list holds every ObvaBexModel line first and then every IngredientModel line,
        // each with its own shifted position; lines of any other shoppable type are not sent.
        val notes = lines
            .filter { it.shoppable is ObvaBexModel }
            .map {
                NewNote(
                    description = (it.shoppable as ObvaBexModel).obvaBex,
                    position = it.position + 1,
                    crossedOff = it.isStricken,
                )
            } + lines.filter { it.shoppable is IngredientModel }
            .map {
                NewNote(
                    description = (it.shoppable as IngredientModel).title,
                    position = it.position + 1,
                    crossedOff = it.isStricken,
                )
            }

        // A new request is built on each call; the false and 12 arguments pass straight through
        // SharedListPager to BaseLoader.
        val response = graphQLClient.eitherOperationCall(
            SharedListPager(
                GroceryListAddMutation(
                    type = GroceryListType.SHARED,
                    groceryItems = products,
                    notes = notes,
                ),
                SwitchMapper(3) as (GroceryListAddMutation.Data, List<com.apollographql.apollo3.api.Error>) -> String?,
                false,
                12,
            )
        )

        if (response is Either.Left) {
            Logger.log("Failed to get shared list id from Server. ${response.value}.")
        }

        // Left carries the ApiError and Right carries the list id produced by the mapper, so each
        // side of the Either maps directly onto Result2.
        return when (response) {
            is Either.Left -> Result2.Failure(response.value)
            is Either.Right -> Result2.Success(response.value)
        }
    }
}
