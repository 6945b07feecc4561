/*
 * Holds a parameterless composable that shows the no-branch error label from string resources.
 */
package app.home.ui

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object MessageComposables {

    val message: @Composable () -> Unit = {
        Text(text = stringResource(R.string.label_error_no_branch))
    }
}
