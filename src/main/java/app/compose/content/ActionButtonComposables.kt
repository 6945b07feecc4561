/*
 * Provides one reusable composable button body that shows the action button's label from string
 * resources.
 */
package app.compose.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

object ActionButtonComposables {

    /**
     * The RowScope receiver fits the content slot of TypedButton in ActionSection.
     */
    val buttonContentLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_button_label))
    }

}
