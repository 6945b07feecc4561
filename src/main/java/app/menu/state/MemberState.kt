package app.menu.state

import app.model.Recipe

/**
 * Sealed so every member situation is matched exhaustively; only MemberWeekMenu carries recipes,
 * the others carry preference items.
 */
sealed interface MemberState : LaneDataModel {
    data object NotAvailable : MemberState
    data class NoLoyalty(val userName: String, val preferences: List<RecipePreferenceItem>) : MemberState
    data class MemberNoPreferences(val userName: String, val preferences: List<RecipePreferenceItem>) : MemberState
    data class MemberWeekMenu(val userName: String, val recipes: List<Recipe>) : MemberState
    data class NotLoggedIn(val preferences: List<RecipePreferenceItem>) : MemberState
}
