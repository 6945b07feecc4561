package consentoperations

import app.graphql3.GetConsentsToShowQuery
import com.apollographql.apollo3.api.Operation
import consent3.ConsentsToShow
import graphql.BaseLoader

/**
 * Binds BaseLoader to the consents-to-show query; its mapper is an untyped one (HomePageMapper picks the
 * mapping by kind), so its result is read as the ConsentsToShow it gives for this query.
 */
class ConsentsToShowOperation(operation: Operation<GetConsentsToShowQuery.Data>, mapper: Function2<GetConsentsToShowQuery.Data, List<*>, Any?>, cacheFirst: Boolean) : BaseLoader<ConsentsToShow, GetConsentsToShowQuery.Data>(operation, { data, errors -> mapper(data, errors) as ConsentsToShow? }, cacheFirst)
