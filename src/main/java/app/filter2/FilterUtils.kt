/*
 * Converts filter groups between the search layer's SearchFilterGroup and SearchFilter types and
 * the filter view-data types. It also summarises selected filters. toDisplayGroup drops selection
 * state. toModelGroup restores it from a map of filter type to raw values, the shape produced by
 * mapNameToValues. Quick filter groups additionally get a label colour, a font weight and an
 * optional icon, chosen from their id, title and diet type.
 */
package app.filter2

import com.eldevex.albertheijn.R

import app.mapping3.dietTypeOf
import app.search2.FilterType
import app.search2.SearchFilter
import app.search2.FilterGroup as SearchFilterGroup
import filter.DefaultFilterGroupViewData
import filter.FilterGroup
import filter.FilterViewData
import filter.QuickFilterViewData
import app.search4.ItemOrderComparator
import androidx.compose.ui.text.font.FontWeight

fun List<FilterGroup>.selectedFilters(): List<FilterViewData> {
  // The same filter can appear in several groups; keep one per value and group id.
  return sortedWith(ItemOrderComparator()).flatMap { it.filters }.filter { it.isSelected }
    .distinctBy { "${it.rawValue}${it.groupId}" }
}

/** [selectedFilters] of [filters], for callers that pass the groups as an argument. */
@JvmName("selectedFiltersOf")
fun selectedFilters(filters: List<FilterGroup>): List<FilterViewData> = filters.selectedFilters()

/**
 * When hideFilter is false the list is returned untouched. Otherwise every group whose id is
 * "taxonomy" is removed.
 */
fun List<FilterGroup>.excludeTaxonomy(hideFilter: Boolean): List<FilterGroup> {
  if (!hideFilter) {
    return this
  }

  return filter {
    it.id != "taxonomy"
  }
}

/**
 * Keys are group ids and values are display labels. For example, two selected brand filters give
 * {"brand": [labelA, labelB]}.
 */
fun List<FilterViewData>.mapGroupIdToValues(): Map<String, List<String>> {
  return groupBy { it.groupId }.mapValues { entry -> entry.value.map { it.label } }
}

fun List<FilterViewData>.mapGroupLabelToValues(): Map<String, List<String>> {
  return groupBy { it.groupLabel }.mapValues { entry -> entry.value.map { it.label } }
}

/**
 * Keys are filter types and values are raw values. This is the map toModelFilter reads to decide
 * isSelected.
 */
fun List<FilterViewData>.mapNameToValues(): Map<String, List<String>> {
  return groupBy { it.type }.mapValues { entry -> entry.value.map { it.rawValue } }
}

fun FilterViewData.toDisplayFilter(): SearchFilter {
  return SearchFilter(type, rawValue, label, itemCount)
}

/**
 * Quick filter groups become BooleanFilterGroup, carrying their label. Every other group becomes
 * DefaultFilterGroup, carrying its title.
 */
fun FilterGroup.toDisplayGroup(): SearchFilterGroup {
  return if (this is QuickFilterViewData) {
    SearchFilterGroup.BooleanFilterGroup(id, label, filters.map { it.toDisplayFilter() }, isMultiSelect)
  } else {
    SearchFilterGroup.DefaultFilterGroup(id, title, filters.map { it.toDisplayFilter() }, isMultiSelect)
  }
}

fun SearchFilterGroup.toModelGroup(selectedFilters: Map<String, List<String>>): FilterGroup {
  return when (this) {
    is SearchFilterGroup.BooleanFilterGroup -> {
      fun isBonus(): Boolean = this@toModelGroup.id == FilterType.BONUS.id

      fun isHoliday(): Boolean {
        return this@toModelGroup.id == FilterType.HOLIDAY.id
            || this@toModelGroup.title.lowercase() == FilterType.HOLIDAY_GRAPHQL.id
      }

      fun isNew(): Boolean {
        return this@toModelGroup.id == FilterType.NEW.id
            || this@toModelGroup.title.lowercase() == FilterType.NEW_GRAPHQL.id
      }

      // The order sets priority: a bonus group is red even if its title would also match holiday
      // or new. Every other group falls back to purple.
      val labelColorRes = when {
        isBonus() -> R.color.colorSinglePageDarkRed
        isHoliday() -> R.color.colorHoliday
        isNew() -> R.color.colorNewLabel
        else -> R.color.colorPurple
      }

      // The last two checks repeat parts of isHoliday and isNew. As a result, a group is bold
      // exactly when it gets one of the three non-purple colours.
      val labelFontWeight = when {
        (isBonus() || isHoliday() || isNew()) -> FontWeight.Bold
        (title.lowercase() == FilterType.HOLIDAY_GRAPHQL.id) -> FontWeight.Bold
        (title.lowercase() == FilterType.NEW_GRAPHQL.id) -> FontWeight.Bold
        else -> FontWeight.Normal
      }

      val dietCategory = this.dietTypeOf()
      // A type and its GraphQL variant share the same icon. Any type not listed gets no icon
      // (null).
      val iconRes = when (dietCategory) {
        FilterType.LOCALLY_PRODUCED -> R.drawable.ic_directions_car_black_18dp
        FilterType.LOCALLY_PRODUCED_GRAPHQL -> R.drawable.ic_directions_car_black_18dp
        FilterType.ORGANIC -> R.drawable.ic_eco_grey_18dp
        FilterType.ORGANIC_GRAPHQL -> R.drawable.ic_eco_grey_18dp
        FilterType.VEGA_FAV -> R.drawable.ic_favorite_red_18dp
        FilterType.FROZEN -> R.drawable.ic_ac_unit_black_18dp
        FilterType.PREVIOUSLY_BOUGHT -> R.drawable.ic_history_grey_18dp
        FilterType.PREVIOUSLY_BOUGHT_GRAPHQL -> R.drawable.ic_history_grey_18dp
        FilterType.HOLIDAY -> R.drawable.ic_card_giftcard_black_18dp
        FilterType.HOLIDAY_GRAPHQL -> R.drawable.ic_card_giftcard_black_18dp
        FilterType.PRICE_FAVORITE -> R.drawable.ic_amazingly_cheap_yellow
        FilterType.AMAZINGLY_CHEAP -> R.drawable.ic_amazingly_cheap_yellow
        FilterType.PRICE_FAVORITE_GRAPHQL -> R.drawable.ic_amazingly_cheap_yellow
        FilterType.VEGAN -> R.drawable.ic_leaf_green_18dp
        FilterType.VEGAN_GRAPHQL -> R.drawable.ic_leaf_green_18dp
        FilterType.VEGETARIAN -> R.drawable.ic_leaf_yellow_18dp
        FilterType.VEGETARIAN_GRAPHQL -> R.drawable.ic_leaf_yellow_18dp
        FilterType.BENEFIT_PACKS -> R.drawable.ic_loyalty_grey_18dp
        FilterType.BENEFIT_PACKS_GRAPHQL -> R.drawable.ic_loyalty_grey_18dp
        else -> null
      }

      // Each filter is given this group's id and title as its group id and group label. Item
      // counts are always shown for quick filters.
      QuickFilterViewData(
        id,
        filters.map { it.toModelFilter(id, title, selectedFilters) },
        isMultiSelect,
        labelColorRes = labelColorRes,
        labelFontWeight = labelFontWeight,
        iconDrawableRes = iconRes,
        showItemCount = true,
      )
    }

    is SearchFilterGroup.DefaultFilterGroup -> DefaultFilterGroupViewData(
      id = id,
      title = title,
      filters = filters.map { it.toModelFilter(id, title, selectedFilters) },
      isMultiSelect = isMultiSelect,
    )
  }
}

fun SearchFilter.toModelFilter(
  groupId: String, groupLabel: String, selectedFilters: Map<String, List<String>>
): FilterViewData {
  // Selection is looked up by type, then raw value. With {"brand": ["x"]}, a filter of type brand
  // and raw value x is selected. A type that is missing from the map leaves the filter unselected.
  return FilterViewData(
    rawValue = rawValue,
    type = type,
    groupId = groupId,
    groupLabel = groupLabel,
    label = label,
    itemCount = itemCount,
    isSelected = selectedFilters.getOrDefault(type, emptyList()).contains(rawValue),
  )
}
