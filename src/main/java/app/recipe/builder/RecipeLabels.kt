/*
 * Holds composable lambdas for the recipe section labels: two private text labels, and a public
 * AnimatedVisibilityScope lambda that delegates to a private object. That object draws an
 * info-circle icon with no content description, padded at the start by the theme's content padding
 * and tinted from the theme colors.
 */
package app.recipe.builder

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens

/**
 * Composable content for the recipe section labels.
 */
internal object RecipeLabels {
    private val ingredientsLabel: @Composable () -> Unit = {
        Text("Ingrediënten")
    }
    
    private val preparationLabel: @Composable () -> Unit = {
        Text("Bereiding")
    }
    
    /**
     * The receiver scope is handed to the icon object, whose invoke does not read it.
     */
    val sectionComposable: @Composable AnimatedVisibilityScope.() -> Unit = { AnimatedIconItem(this) }
    
    private object AnimatedIconItem {
        @Composable
        operator fun invoke(scope: AnimatedVisibilityScope) {
            val dimensions = LocalDimens.current
            Icon(
                painter = painterResource(R.drawable.VectorInfoCircle),
                contentDescription = null,
                modifier = Modifier.padding(start = dimensions.contentPadding),
                tint = LocalColors.current.iconTint
            )
        }
    }
}
