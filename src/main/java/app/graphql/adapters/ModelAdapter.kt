package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql3.SearchStoresQuery

/**
 * Adapter3 for SearchStoresQuery with no body shown here.
 */
class ModelAdapter : Adapter3<SearchStoresQuery>
