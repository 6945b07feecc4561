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
import app.sharedlist.SharedListDataSource
import app.sharedlist.SharedListResult
import app.listing.ListItem as Shoppable
class DefaultSharedListRepository(
    private val graphQLClient: GraphQLClient,
    private val sharedListApi: SharedListApi
) : SharedListDataSource {

    /**
     * Any status from 400 to 499 maps to NotFoundResult. Other request failures map to
     * ErrorResult, and other exception types propagate.
     */
    override suspend fun getSharedList(listId: String): SharedListResult {
        return try {
            val groceryList = sharedListApi.getGroceryList(listId)
            SharedListResult.SuccessResult(groceryList.toSharedList())
        } catch (e: RequestException) {
            // Client errors (4xx) mean the list does not exist (anymore)
            if (e.resolvedStatusCode in 400 until 500) SharedListResult.NotFoundResult else SharedListResult.ErrorResult
        }
    }

    /**
     * Only products, smart notes and ingredients are sent; lines with any other shoppable type are
     * dropped.
     */
    override suspend fun getSharableListId(list: List<ListLine<out Shoppable>>): Result2<ApiError, String> {
        val products: List<NewGroceryItem> = list
            .filter { it.shoppable is Product2 }
            .map {
                // A productId that doesn't parse as an Int throws NumberFormatException out of
                // this call rather than returning a failure.
                NewGroceryItem(
                    productId = (it.shoppable as Product2).productId.toInt(),
                    quantity = it.quantity,
                    position = it.position + 1,
                    crossedOff = it.isStricken,
                )
            }

        // Ingredients are sent as plain notes using their title, appended after the smart notes;
        // the server keeps no difference between the two.
        val notes = list
            .filter { it.shoppable is ObvaBexModel }
            .map {
                NewNote(
                    description = (it.shoppable as ObvaBexModel).obvaBex,
                    position = it.position + 1,
                    crossedOff = it.isStricken,
                )
            } + list.filter { it.shoppable is IngredientModel }
            .map {
                NewNote(
                    description = (it.shoppable as IngredientModel).title,
                    position = it.position + 1,
                    crossedOff = it.isStricken,
                )
            }

        val response = graphQLClient.eitherOperationCall(
            SharedListPager(
                GroceryListAddMutation(
                    list = GroceryListType.SHARED,
                    items = products,
                    notes = notes,
                ),
                SwitchMapper(3),
                false,
                12,
            )
        )

        // The failure is logged but still returned unchanged, so callers must handle it
        // themselves.
        if (response is Result2.Failure) {
            Logger.log("Failed to get shared list id from Server. ${response.error}.")
        }

        return response
    }
}
