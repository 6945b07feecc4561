/*
 * Chooses the home-lane week-menu content from the member lane state. Members with a week menu get
 * the recipe carousel. Members without loyalty get the showSeldeNex view. Logged-out users get a
 * login prompt built from their preferences. Members without preferences get the preference
 * picker. NotAvailable renders nothing. Every branch that shows a title resolves it from
 * weekMenuTitle, and the callbacks pass straight through to the chosen content.
 */
package app.cooking.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.lanes.MemberLaneState
import app.picker.model.VisibilityState
import app.recipe2.RecipeModelViewData

@Composable
fun WeekMenuSection(
    modifier: Modifier,
    data: MemberLaneState,
    weekMenuTooltipState: VisibilityState,
    onLogIn: () -> Unit,
    onPreferenceClick: (String) -> Unit,
    onActivateSeldeNexClick: () -> Unit,
    onChangeAllPreferencesClick: () -> Unit,
    onRecipeShown: (String, RecipeModelViewData, Int) -> Unit,
    onWeekMenuClicked: (isAddAll: Boolean, recipes: List<RecipeModelViewData>, title: String) -> Unit,
    onTooltipShown: () -> Unit,
) {
    // The tooltip is shown only when weekMenuTooltipState is VisibilityState.Visible. Any other
    // visibility state hides it.
    when (data) {
        is MemberLaneState.MemberWeekMenu -> WeekMenuRecipes(
            modifier = modifier,
            title = data.weekMenuTitle.resolve(),
            recipes = data.recipes,
            showTooltip = weekMenuTooltipState is VisibilityState.Visible,
            onChangeAllPreferencesClick = onChangeAllPreferencesClick,
            onRecipeShown = onRecipeShown,
            onWeekMenuClicked = onWeekMenuClicked,
            onTooltipShown = onTooltipShown,
        )

        is MemberLaneState.NoLoyalty -> showSeldeNex(
            modifier = modifier,
            title = data.weekMenuTitle.resolve(),
            onActivateSeldeNexClick = onActivateSeldeNexClick,
            preferences = data.preferences,
        )

        is MemberLaneState.NotLoggedIn -> showLogInPrompt(
            modifier = modifier,
            preferences = data.preferences,
            onLogIn = onLogIn,
        )

        is MemberLaneState.MemberNoPreferences -> showPreferences(
            modifier = modifier,
            title = data.weekMenuTitle.resolve(),
            preferences = data.preferences,
            onPreferenceClick = onPreferenceClick,
            onChangeAllPreferencesClick = onChangeAllPreferencesClick,
        )

        is MemberLaneState.NotAvailable -> Unit
    }
}
