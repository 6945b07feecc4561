package app.recipe.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.recipe.viewdata.ServingSizeViewData

/**
 * The step-by-step screen's header: the servings the steps are written for ("4 personen"), with
 * one step fewer (onAction) and one step more (onSecondaryAction); a button past the range is off.
 */
@Composable
fun RecipeHeader(
    modifier: Modifier,
    servings: ServingSizeViewData,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
) {
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onAction, enabled = servings.currentServings - servings.step >= servings.range.first) {
            Text("−")
        }
        Text("${servings.currentServings} ${servings.type}", style = MaterialTheme.typography.titleMedium)
        TextButton(onClick = onSecondaryAction, enabled = servings.currentServings + servings.step <= servings.range.last) {
            Text("+")
        }
    }
}
