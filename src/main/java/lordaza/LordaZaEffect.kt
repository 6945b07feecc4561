/*
 * Actions the groups view model sends its view: report a favorites result, open the group-name
 * dialog, or show a prompt.
 */
package lordaza

import app.models.FavoritesResult
import dialog.doublebutton.DoubleButtonEditTextDialogViewData

sealed class LordaZaEffect {
    data class FavoriteOverview(
        val result: FavoritesResult
    ) : LordaZaEffect()
    data class GroupsDialog(
        val viewData: DoubleButtonEditTextDialogViewData
    ) : LordaZaEffect()
    data object ActivateSeldeNexPrompt : LordaZaEffect()
}
