package graphql

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpHeader

/**
 * One GraphQL operation together with the transform that turns its data (and the errors that came
 * with partial data) into the model; [GraphQLClient] performs it.
 *
 * @param operation The query or mutation to perform.
 * @param transform Maps the data and errors to the model; `null` means the data could not be used.
 * @param cacheFirst Serve a stored response when present, and store the answer.
 * @param headers Extra headers for this call only.
 */
open class BaseLoader<ModelType, DataType : Operation.Data>(
    val operation: Operation<DataType>,
    private val transformer: (DataType, List<Error>) -> ModelType?,
    val cacheFirst: Boolean = false,
    val headers: List<HttpHeader>? = null,
) {
    /** The decompiled default-argument form: [defaults] marks the arguments left at their default. */
    constructor(
        operation: Operation<DataType>,
        transformer: (DataType, List<Error>) -> ModelType?,
        cacheFirst: Boolean,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) : this(operation, transformer, cacheFirst, null)

    open fun transform(data: DataType, errors: List<Error>): ModelType? = transformer(data, errors)
}
