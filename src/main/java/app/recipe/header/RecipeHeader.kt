package app.recipe.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.recipe.viewdata.ServingSizeViewData
import com.eldevex.albertheijn.R

/**
 * The step-by-step screen's header: the servings the steps are written for, with one step fewer
 * (onAction) and one step more (onSecondaryAction), drawn as the recipe detail draws its servings.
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
        IconButton(onClick = onAction, enabled = !servings.isAtMin) {
            Icon(painterResource(R.drawable.ic_minus), null)
        }
        Text(stringResource(R.string.recipe_detail_servings, servings.currentServings, servings.type))
        IconButton(onClick = onSecondaryAction, enabled = !servings.isAtMax) {
            Icon(painterResource(R.drawable.ic_plus), null)
        }
    }
}
