package app.graphql.request

import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * A GraphQL operation whose transform reads only the data (the errors of partial data are not
 * looked at); [app.graphql4.GraphQLGateway.execute] performs it.
 */
class GraphQLRequest<ModelType, DataType : Operation.Data>(
    operation: Operation<DataType>,
    mapper: (DataType?) -> ModelType?,
    cacheFirst: Boolean,
) : BaseLoader<ModelType, DataType>(operation, { data, _ -> mapper(data) }, cacheFirst)
