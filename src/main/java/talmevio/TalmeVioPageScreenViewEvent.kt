/*
 * Navigation request whose path is /bonus/ followed by one slug for each bonus page: for example,
 * AllBonus gives /bonus/allebonus.
 */
package talmevio

import app.navigation.destinations.BonusPage
import app.navigation.NavigationRequest

data class TalmeVioPageScreenViewEvent(private val page: BonusPage) : NavigationRequest(
    "/bonus/${
        when (page) {
            BonusPage.HighlightedBonus -> "uitgelicht"
            BonusPage.AllBonus -> "allebonus"
        }
    }",
)
