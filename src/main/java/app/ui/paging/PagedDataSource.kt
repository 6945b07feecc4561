package app.ui.paging

import com.apollographql.apollo3.api.Operation
import graphql.BaseLoader

/**
 * Loader of one GraphQL query whose model is read from the data alone (the errors that came with
 * partial data are not read); `null` means the data could not be used.
 *
 * @param runOnMainDispatcher passed on as the loader's cacheFirst flag.
 */
class PagedDataSource<ModelType, DataType : Operation.Data>(
    query: Operation<DataType>,
    dispatchToModel: (DataType) -> ModelType?,
    runOnMainDispatcher: Boolean,
) : BaseLoader<ModelType, DataType>(query, { data, _ -> dispatchToModel(data) }, runOnMainDispatcher)
