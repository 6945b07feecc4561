package app.mapping

import app.graphql3.SearchRecipeQuery
import app.search2.SearchFilter
import nl.ah.appie.util.model.MappingException

/**
 * One recipe search filter as a selectable filter value; its name is both the type and the raw
 * value. A filter without a label cannot be shown and is rejected with MappingException.
 */
internal fun SearchRecipeQuery.Filter.toFilterItem(): SearchFilter =
    SearchFilter(name, name, label ?: throw MappingException(this), count)
