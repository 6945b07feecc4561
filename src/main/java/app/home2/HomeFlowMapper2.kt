/*
 * Each branch casts p1 to the type its kind expects, so pairing a kind with the wrong input throws
 * ClassCastException. Branch 0 is used by HomeFlowTaskCoroutine on the week-menu flow. Branch 1
 * builds a ThemePageModel from the optional header, the optional highlighted recipe and the search
 * parameters. It throws MappingException when the sort option is unknown, so a single bad value
 * fails the whole page.
 */
package app.home2

import com.eldevex.albertheijn.R

import app.graphql3.ThemePagesQuery
import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.label.text.ResourceString
import app.model.ThemePageHeaderModel
import app.model.ThemePageModel
import app.model.ThemePageSearchParams
import app.model4.RecipeSearchSortOption
import app.search2.SortOrder
import nl.ah.appie.util.model.MappingException
import app.mappers.ThemeImageMapper
import app.mappers.ThemeSecondaryImageMapper
import app.member.update.UpdateMemberOutcome
import text.possessive.PossessiveNames
import app.helpers.TextNormalizer
import app.lane2.LoginState
import belbetor.popups.PopupText
import kotlin.text.MatchResult
import dialog.doublebutton.mapSafely as mapSafely2

/**
 * Behaviour depends on kind: 0 turns a login state into the week-menu banner's line (PopupText: the
 * welcome text, or Empty for the banner's default line), 1 maps a theme page query
 * result, 2 unwraps the updated member, and any other value returns capture group 1 of a regex
 * match.
 */
class HomeFlowMapper2(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val sessionState = p1 as LoginState
                val loginStateText =
                    when (sessionState) {
                        is LoginState.LoggedIn -> {
                            val userName = sessionState.userName
                            val resString =
                                if (!userName.isNullOrEmpty()) {
                                    ResourceString(stringResId = R.string.home_welcome_title_logged_in,
                                        args = arrayListOf(PossessiveNames.toPossessive(TextNormalizer.capitalizeFirst(userName))),
                                    )
                                } else {
                                    ResourceString(stringResId = R.string.home_welcome_title_logged_in_no_name, args = null)
                                }
                            PopupText.Localized(text = resString)
                        }
                        LoginState.NotLoggedIn -> PopupText.Empty
                    }
                // The text is never null here, so toResult always returns Content with
                // shouldBeReloaded false. That includes PopupText.Empty, which is wrapped as
                // content rather than Skipped.
                return loginStateText.toResult(false)
            }
            1 -> {
                val pages = p1 as ThemePagesQuery.Theme
                val titleModel = pages.title
                val themeHeaderModel =
                    run {
                        // A missing header recipe leaves the header null instead of failing the
                        // page; the highlighted recipe below follows the same rule.
                        val mapped = pages.headerRecipe ?: return@run null
                        ThemePageHeaderModel(
                            id = mapped.id.toLong(),
                            title = mapped.title,
                            images = mapped.images.mapSafely2(ThemeImageMapper),
                        )
                    }
                val themeHighlightedRecipe =
                    run {
                        val mapped = pages.highlightedRecipe ?: return@run null
                        val id = mapped.id.toLong()
                        val images = mapped.images.mapSafely2(ThemeSecondaryImageMapper)
                        val title = mapped.title
                        // The query supplies only the id, title and images. Cook time 0, the
                        // default author and empty tag lists fill the other fields.
                        RecipeModel(
                            id = id,
                            title = title,
                            cookTimeInMinutes = 0,
                            images = images,
                            author = RecipeAuthorModel.RecipeAuthorFactory.getDefault,
                            nutritionTags = emptyList(),
                            tags = emptyList(),
                        )
                    }
                val params = pages.themeSearchParams
                val sortOrder = params.sortBy
                val sortBy =
                    when (sortOrder) {
                        RecipeSearchSortOption.MOST_RELEVANT -> SortOrder.MOST_RELEVANT
                        RecipeSearchSortOption.NEWEST -> SortOrder.NEWEST
                        RecipeSearchSortOption.POPULAR -> SortOrder.POPULAR
                        RecipeSearchSortOption.RATINGS -> SortOrder.RATINGS
                        RecipeSearchSortOption.TOTAL_TIME -> SortOrder.TOTAL_TIME
                        RecipeSearchSortOption.TRENDING -> SortOrder.TRENDING
                        // Values the app does not know cannot be mapped.
                        RecipeSearchSortOption.UNKNOWN__ -> throw MappingException(sortOrder)
                    }
                // Filters become a map from group to values, kept in query order. A repeated group
                // keeps only its last values, for example diet:[vegan] then diet:[gluten] gives
                // {diet=[gluten]}. A null list gives an empty map.
                val filterList = params.filters
                val filters: Map<String, List<String>> =
                    if (filterList != null) {
                        val data = LinkedHashMap<String, List<String>>()
                        for (filter in filterList) {
                            data.put(filter.group, filter.values)
                        }
                        data
                    } else {
                        emptyMap()
                    }
                // Null priority recipe ids become an empty list.
                return ThemePageModel(
                    title = titleModel,
                    header = themeHeaderModel,
                    highlightedRecipe = themeHighlightedRecipe,
                    themeSearchParams =
                        ThemePageSearchParams(
                            searchText = params.searchText,
                            sortBy = sortBy,
                            filters = filters,
                            priorityRecipeIds = params.priorityRecipeIds ?: emptyList<Int>(),
                        ),
                )
            }
            2 -> {
                val success = p1 as UpdateMemberOutcome.Success
                // Only the Success outcome is accepted; any other outcome fails the cast.
                return success.updatedMember
            }
            else -> {
                val match = p1 as MatchResult
                // The value is null when group 1 exists but took no part in the match. For
                // example, (a)|(b) matching "b" returns null.
                val name = match.groups[1]

                return name?.value
            }
        }
    }
}
