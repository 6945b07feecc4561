package app.mappers

import app.model.RecipeCategoryModel

/**
 * Maps every category to its id, so the result keeps the input order and duplicates, and an empty
 * list gives an empty list.
 */
fun List<RecipeCategoryModel>.toIdList(): List<Int> = map { it.id }.flatten().toList()
