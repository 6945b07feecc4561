/*
 * Draws a search field look-alike as one row: a search icon, the hint text and a barcode scanner
 * icon. A tap anywhere on the row calls onSearchViewClicked. The scanner icon has its own click
 * handler, which calls onBarcodeScannerClicked. Nothing is typed here and no state is kept.
 */
package app.search8

import com.eldevex.albertheijn.R

import androidx.compose.ui.res.dimensionResource
import app.label.text.UiText
import app.ui.theme3.ThemeLocals
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object SearchBar {

    @Composable
    fun Content(
        modifier: Modifier,
        onSearchViewClicked: () -> Unit,
        onBarcodeScannerClicked: () -> Unit,
        searchBarHint: UiText,
    ) {
        // clickable comes before padding, so the horizontal padding also counts as tap area for
        // the search callback.
        Row(
            modifier = modifier.clickable(onClick = onSearchViewClicked)
                .padding(horizontal = ThemeLocals.spacing.current.spaceS),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(R.drawable.mds_clc_ic_fixed_search_24dp_bd_n),
                null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = ThemeLocals.spacing.current.spaceS),
            )
            // weight(1f) gives the hint all the width the two icons leave, which keeps the scanner
            // icon at the row's end. The dimension's dp number is reused as sp, so a 16dp value
            // gives 16sp text that follows the user's font scale.
            Text(
                searchBarHint.resolve(LocalContext.current.resources),
                modifier = Modifier.weight(1f).padding(vertical = ThemeLocals.spacing.current.space2XS),
                style = TextStyle(
                    color = ThemeLocals.colors.current.textSecondary,
                    fontSize = dimensionResource(2131165337).value.sp,
                    fontFamily = FontFamily(Font(2131296257)),
                ),
            )
            // This icon has a content description, unlike the decorative search icon. Its
            // clickable comes after the padding, so a tap on the space2XS gap falls through to the
            // row and opens search instead.
            Icon(
                painterResource(R.drawable.mds_clc_ic_line_qr_code_scanner_24dp_bs_n),
                stringResource(R.string.la_featured_search_open_camera_label),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = ThemeLocals.spacing.current.space2XS)
                    .clickable(onClick = onBarcodeScannerClicked),
            )
        }
    }
}
