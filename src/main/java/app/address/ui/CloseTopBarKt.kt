package app.address.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource

@Composable
internal fun CloseTopBar(
    modifier: Modifier = Modifier,
    onClosePressed: () -> Unit
) {
    // The left slot stays empty and the right slot holds a close action that calls onClosePressed.
    // The built top bar pieces: the close action at the end of a full-width row (the other version's TitledContent
    // slots stand nowhere).
    androidx.compose.foundation.layout.Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = androidx.compose.ui.Alignment.CenterEnd,
    ) {
        app.ui.components.NavigationBack(
            text = stringResource(R.string.close),
            onClosePressed = onClosePressed,
        )
    }
}
