/*
 * Binds BaseLoader to the delete-order mutation with a Boolean result; GraphQlOrdersDatasource
 * pairs it with SuccessCheckLambda and loaderFlag false.
 */
package order.graphql

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import app.graphql3.DeleteOrderMutation
import graphql.BaseLoader

internal class BooleanQuery(
    operation: Operation<DeleteOrderMutation.Data>,
    mapper: (DeleteOrderMutation.Data, List<Error>) -> Boolean,
    loaderFlag: Boolean
) : BaseLoader<Boolean, DeleteOrderMutation.Data>(operation, mapper, loaderFlag)
