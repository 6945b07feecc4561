package app.menu.state

import app.model.RecipeModel

/**
 * Sealed so every member situation is matched exhaustively; only MemberWeekMenu carries recipes,
 * the others carry preference items.
 */
sealed interface MemberState : LaneDataModel {
    data object NotAvailable : MemberState
    data class NoLoyalty(val userName: String, val preferences: List<RecipePreferenceItem>) : MemberState
    data class MemberNoPreferences(val userName: String, val preferences: List<RecipePreferenceItem>) : MemberState
    data class MemberWeekMenu(val userName: String, val recipes: List<RecipeModel>) : MemberState
    data class NotLoggedIn(val preferences: List<RecipePreferenceItem>) : MemberState
}
