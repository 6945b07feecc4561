package graphql

import com.apollographql.apollo3.api.Operation

/**
 * One GraphQL operation with a mapper that reads the model out of the operation's data; a
 * [BaseLoader] that [GraphQLClient] performs. A `null` model means the data could not be used.
 *
 * @param request The query or mutation to perform.
 * @param cached Serve a stored response when present, and store the answer.
 * @param mapper Reads the model from the data.
 */
open class FutureCall<ModelType, DataType : Operation.Data>(
    request: Operation<DataType>,
    cached: Boolean = false,
    mapper: DataType.() -> ModelType,
) : BaseLoader<ModelType & Any, DataType>(request, { data, _ -> data.mapper() }, cached)
