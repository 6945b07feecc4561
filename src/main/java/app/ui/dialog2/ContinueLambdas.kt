/*
 * Holds the continue title as a stored composable lambda, which ContinueButtonScreen hands to
 * TabContent.
 */
package app.ui.dialog2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.eldevex.albertheijn.R

object ContinueLambdas {

    /**
     * It carries no style, so Text inherits the headline style that TabContent provides.
     */
    val continueTitle: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.continue_title),
        )
    }
}
