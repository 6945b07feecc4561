package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.ThemePagesQuery
import app.home2.HomeFlowMapper2
import app.model.ThemePageModel
import app.model.ThemePagesModel
import dialog.doublebutton.mapSafely

object SectionMapper {
    /**
     * Null when the query has no theme pages; themes go through mapSafely with the home theme
     * mapper (HomeFlowMapper2's kind 1).
     */
    val themePageMapper: (ThemePagesQuery.Data, List<Error>) -> ThemePagesModel? =
        { dataResponse, _ ->
            dataResponse.themePages?.let { themePages ->
                ThemePagesModel(
                    title = themePages.title,
                    themes = themePages.themes.mapSafely { HomeFlowMapper2(1)(it) as ThemePageModel }
                )
            }
        }
}
