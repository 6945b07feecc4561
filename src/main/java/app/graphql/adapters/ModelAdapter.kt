package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import app.graphql3.SearchStoresQuery

/**
 * Adapter for SearchStoresQuery with no body shown here.
 */
abstract class ModelAdapter : Adapter<SearchStoresQuery>
