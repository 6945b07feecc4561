package app.address.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
internal fun CloseTopBar(
    modifier: Modifier = Modifier,
    onClosePressed: () -> Unit
) {
    // The left slot stays empty and the right slot holds a close action that calls onClosePressed.
    app.ui.components.TitledContent(
        leftContent = emptyContent,
        leftContentModifier = Modifier,
        rightContent = {
            app.ui.components.NavigationBack(
                text = stringResource(R.string.close),
                onClick = onClosePressed
            )
        },
        rightContentAlignment = 0,
        backgroundColor = V0.n0_2.i
    )
}
