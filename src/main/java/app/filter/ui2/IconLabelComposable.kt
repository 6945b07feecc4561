package app.filter.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalSpacing

// Selection mark shown next to a selected filter of a single-choice group
@Composable
internal fun IconLabelComposable() {
    // The selection mark carries a content description, so screen readers announce the selected
    // state for single-choice filters.
    Image(
        painter = painterResource(2131231819),
        contentDescription = stringResource(2131954338),
        modifier = Modifier.padding(
            end = LocalSpacing.current.small
        )
    )
}
