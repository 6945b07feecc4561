package searchtype

import app.action2.SearchType
import app.models.RecipeSearchArgs
import app.search5.RecipeSearchType

/** The search a list type runs: the cookbook's favourites lists search favourites, the others all recipes. */
fun RecipeSearchType.toSearchType(): SearchType = RecipeSearchArgs(recipeSearchType = this).toSearchType()
