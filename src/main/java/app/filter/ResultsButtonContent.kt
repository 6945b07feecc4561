/*
 * Icon button for the results sheet. When showResults is true it pops the back stack, otherwise it
 * hides the sheet, and the icon reflects the same state.
 */
package app.filter

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.ui.components.BottomSheetScope

class ResultsButtonContent(
    val navController: NavHostController,
    val showResults: State<Boolean>
) {

    @Composable
    operator fun invoke(scope: BottomSheetScope) {
        IconButton(
            onClick = { if (showResults.value) navController.popBackStack() else scope.hideSheet() }
        ) {
            FilterIconContent(showResults)()
        }
    }
}
