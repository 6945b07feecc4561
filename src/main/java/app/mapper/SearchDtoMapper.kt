/*
 * Gives search analytics types DTO-named mappers; each one delegates to an existing conversion,
 * and both value getters return the type string unchanged.
 */
package app.mapper

import analytics.events2.ListType
import analytics.events2.ProductInfoDtoV3
import analytics.events2.SearchSuggestionType
import app.action2.SearchType
import app.analytics.event.EcommerceItem
import app.analytics.event.SearchEvent

fun EcommerceItem.toCartItem(searchId: String?): ProductInfoDtoV3 = toPromotion(searchId)

fun SearchType.toSearchTypeDto(): SearchSuggestionType = toSearchType()

fun SearchEvent.SearchScope.toSearchOriginDto(): ListType = toPageType()

val SearchSuggestionType.value: String get() = type

val ListType.value: String get() = type
