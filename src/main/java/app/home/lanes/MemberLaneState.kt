/*
 * Models the member lane's possible states, each variant carrying only what it renders:
 * preferences or recipes, with a week menu title where present.
 */
package app.home.lanes

import app.label.text.UiText
import app.recipe2.RecipeModelViewData

sealed interface MemberLaneState : LaneViewData {
    data object NotAvailable : MemberLaneState
    data class MemberNoPreferences(
        val weekMenuTitle: UiText,
        val preferences: List<RecipePreferenceItemViewData>
    ) : MemberLaneState

    data class MemberWeekMenu(
        val weekMenuTitle: UiText,
        val recipes: List<RecipeModelViewData>
    ) : MemberLaneState

    data class NoLoyalty(
        val weekMenuTitle: UiText,
        val preferences: List<RecipePreferenceItemViewData>
    ) : MemberLaneState

    /**
     * Unlike the other preference-based variants, this one has no week menu title.
     */
    data class NotLoggedIn(
        val preferences: List<RecipePreferenceItemViewData>
    ) : MemberLaneState
}
