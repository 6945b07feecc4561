/*
 * Holds the slot-choosing title as a stored composable lambda, which ChooseSlotScreen hands to
 * TabContent.
 */
package app.ui.dialog2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.eldevex.albertheijn.R

object ChooseSlotLambdas {

    /**
     * No style is given, so Text takes the headline style and color that TabContent provides.
     */
    val chooseSlotTitle: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(id = R.string.choose_slot_title),
        )
    }
}
