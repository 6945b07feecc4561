package app.feedback2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.IconActionButton

@Composable
internal fun DeleteIconRow(modifier: Modifier = Modifier, onDeleteIconClick: () -> Unit) {
    // Both children are centered vertically, so the text lines up with the icon button whatever
    // their heights.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all remaining width, which pushes the icon button to the
        // trailing edge.
        Text(
            text = stringResource(2131954135),
            modifier = Modifier.padding(S.spacing.contentPadding).weight(1f),
            color = S.colors.interfacePrimary,
            style = S.textStyles.bodyM,
        )
        IconActionButton(
            onClick = onDeleteIconClick,
            content = { ButtonContent(iconPriority = IconPriority(rightIcon = RightIcon.CLOSE, leftIcon = LeftIcon.CLOSE)) },
        )
    }
}
