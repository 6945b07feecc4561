package app.compose.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.label.text.ResourceString
import app.ui.components.AppieError
import app.ui.components.PrimaryButton
import com.eldevex.albertheijn.R

/** An error section of a list: [errorBody] as its message, with a retry button that calls [onRetryClicked]. */
@Composable
fun AppieSection(
    modifier: Modifier = Modifier,
    onRetryClicked: () -> Unit,
    errorBody: ResourceString,
) {
    AppieError(
        message = errorBody.resolve(LocalContext.current.resources),
        modifier = modifier,
        actions = {
            PrimaryButton(onClick = onRetryClicked) {
                Text(stringResource(R.string.action_retry))
            }
        },
    )
}
