/*
 * Centers a warning card in all the available space, with padding around it, and passes every
 * argument straight through to WarningCard. It also caps the card's width at 600 dp, so on wide
 * screens the extra space stays empty on both sides.
 */
@file:JvmName("CenteredWarningCardKt")

package app.warning.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.pal.C7_2
import app.version2.SupportWarning

@Composable
fun CenteredWarningCard(
    warning: SupportWarning,
    showDismissButton: Boolean,
    onButtonClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(C7_2.a()),
        contentAlignment = Alignment.Center,
    ) {
        // WarningCard applies this modifier to its inner Column rather than to the Card, so the
        // 600 dp limit and any padding it adds act on that column.
        WarningCard(
            modifier = Modifier
                .widthIn(max = 600.dp),
            warning = warning,
            showDismissButton = showDismissButton,
            onButtonClick = onButtonClick,
            onDismissClick = onDismissClick,
        )
    }
}
