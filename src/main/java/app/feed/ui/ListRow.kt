@file:JvmName("ListRow")

package app.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.fir.viewdata.FirIconViewData
import app.ui.theme3.ThemeLocals

/*
 * One icon of the feature icons' landscape grid (GroupedList's rows, HeaderRenderer), which stood nowhere: the icon
 * above its text, as AdaptiveList draws an icon beside it.
 */

@Composable
internal fun renderListRow(item: FirIconViewData) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(item.imageViewData.resId), contentDescription = null, modifier = Modifier.size(32.dp))
        Text(item.text, style = ThemeLocals.typography.current.bodyStyle())
    }
}
