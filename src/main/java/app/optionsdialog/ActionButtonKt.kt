package app.optionsdialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.blueberry.tokens.ShapeDefaults
import app.ui.theme3.ThemeLocals.colorTheme as LocalColorTheme
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.design.utils.resources

@Composable
fun ActionButton(
    viewData: OptionsDialogViewData.Option,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The border is always 2dp wide, so selecting an option only changes its colour and the layout
    // never shifts.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = ShapeDefaults.button,
        border = BorderStroke(
            width = 2.dp,
            color = if (isSelected) LocalColorTheme.current.primary else LocalColorTheme.current.outline,
        ),
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = LocalSpacings.current.medium)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unspecified tint keeps the drawable's own colours, and the icon swaps between the
            // selected and unselected resource. The empty content description leaves the icon
            // unannounced, as the title text carries the meaning.
            Icon(
                painter = painterResource(if (isSelected) viewData.selectedIcon else viewData.unselectedIcon),
                contentDescription = "",
                modifier = Modifier.size(40.dp),
                tint = Color.Unspecified,
            )
            Column(
                modifier = Modifier.padding(start = LocalSpacings.current.medium),
            ) {
                // The title keeps the body bold style but forces an 18sp size.
                Text(
                    text = viewData.title.resolve(resources()),
                    color = LocalColorTheme.current.textPrimary,
                    style = LocalTypography.current.bodyBold.copy(fontSize = 18.sp),
                )
                Text(
                    text = viewData.subTitle.resolve(resources()),
                    color = LocalColorTheme.current.textSecondary,
                    style = LocalTypography.current.bodyMedium,
                )
            }
        }
    }
}
