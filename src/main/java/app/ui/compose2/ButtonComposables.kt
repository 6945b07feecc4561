/*
 * Holds a stored RowScope composable that shows a single string resource as a button's text.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ButtonComposables {

    // Content of an AppieButton
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131951669))
    }
}
