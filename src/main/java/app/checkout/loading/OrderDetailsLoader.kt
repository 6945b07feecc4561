/*
 * Fixes the generic loader's types for the action code submission mutation; its mapper reduces the
 * mutation data and a list argument to one nullable action code.
 */
package app.checkout.loading

import app.checkout5.SubmitOrderActionCodeMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class OrderDetailsLoader(
    contentTypes: Operation<SubmitOrderActionCodeMutation.Data>,
    loadMapper: Function2<SubmitOrderActionCodeMutation.Data, List<*>, SubmitOrderActionCodeMutation.OrderSubmitActionCode?>,
    shouldCache: Boolean,
    pageSize: Int = 0
) : BaseLoader<SubmitOrderActionCodeMutation.OrderSubmitActionCode?, SubmitOrderActionCodeMutation.Data>(
    contentTypes,
    loadMapper,
    shouldCache,
    pageSize
)
