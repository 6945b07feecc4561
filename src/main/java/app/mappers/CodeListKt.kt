package app.mappers

import app.model.RecipeCategoryModel

/**
 * The recipe ids of all categories, in the input order with duplicates kept; an empty list gives an
 * empty list.
 */
fun List<RecipeCategoryModel>.toIdList(): List<Int> = map { it.recipes }.flatten().toList()
