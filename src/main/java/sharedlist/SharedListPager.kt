/*
 * Fixes BaseLoader's types for the grocery list add mutation, whose mapped result is the new list
 * id as a String; each constructor argument passes through unchanged.
 */
package sharedlist

import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import app.graphql3.GroceryListAddMutation

class SharedListPager(
    graphQLMutation: Operation<GroceryListAddMutation.Data>,
    dataMapper: Function2<GroceryListAddMutation.Data, List<com.apollographql.apollo3.api.Error>, String?>,
    reachedEndMarkerEnabled: Boolean,
    internalPageSize: Int,
) : BaseLoader<String, GroceryListAddMutation.Data>(
    graphQLMutation,
    dataMapper,
    reachedEndMarkerEnabled,
    internalPageSize,
)
