/*
 * Holds one function object whose kind value picks the branch. Kind 0 runs a no-argument lambda,
 * and kind 1 places a Placeable at the origin of a placement scope. Any other kind turns a
 * WeekMenu and a Member2 into a menu state object.
 */
package app.cooking.composables

import androidx.compose.ui.layout.Placeable
import app.model.WeekMenu
import app.model3.Member2
import app.menu.state.MemberNoPreferences
import app.menu.state.MemberWeekMenu

// Holds several single-argument callbacks; kind selects which body runs.
class WeekMenuCallbackAdapter(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The return type is non-null Any, and kinds 0 and 1 return Unit.
     */
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                (target as () -> Unit)()
                return Unit
            }
            1 -> {
                val placementScope = p as Placeable.PlacementScope
                val placeable = target as Placeable
                with(placementScope) {
                    // Places the content at the parent's top-left corner with no offset.
                    placeable.place(0, 0)
                }
                return Unit
            }
            else -> {
                val item = p as WeekMenu
                val weekMenuTitle = target as Member2
                val recipes = item.menu
                val firstItem = recipes.isNotEmpty()
                // If the name or the first name is null, this gives an empty string.
                val memberName = weekMenuTitle.name?.firstName.orEmpty()
                // A menu with 3 recipes gives MemberWeekMenu. An empty menu gives
                // MemberNoPreferences, carrying the week menu's preferences.
                if (firstItem) {
                    return MemberWeekMenu(
                        memberName = memberName,
                        currentWeekRecipes = item.menu
                    )
                } else {
                    return MemberNoPreferences(
                        memberName = memberName,
                        preferences = item.preferences
                    )
                }
            }
        }
    }
}
