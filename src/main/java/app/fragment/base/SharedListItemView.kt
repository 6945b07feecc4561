/*
 * Draws a note tile for a shared list: a full-width row on a surfaceVariant background, at least
 * 140 dp tall, showing an icon and then a title of up to two lines. It is the ItemContent overload
 * chosen for a SharedListItem.NoteItem, and the file-level JvmName sets the name of the JVM class
 * that holds it.
 */
@file:JvmName("SharedListItemView")

package app.fragment.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacings
import app.ui.theme3.LocalTypography as LocalAppTypography
import com.google.android.gms.internal.pal.C7_2

@Composable
fun ItemContent(viewData: SharedListItem.NoteItem) {
    Row(
        modifier = Modifier
            .background(LocalAppColors.current.surfaceVariant, RectangleShape)
            .heightIn(min = 140.dp)
            .fillMaxWidth()
            .padding(horizontal = C7_2.a()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title doubles as the icon's content description, so accessibility services read the
        // same text shown beside it. The icon is fixed at 104 dp wide.
        Icon(
            painter = painterResource(viewData.image),
            contentDescription = viewData.title.resolve(resources()),
            modifier = Modifier.width(104.dp),
        )
        Spacer(Modifier.width(LocalAppSpacings.current.medium))
        // Titles longer than two lines end in an ellipsis instead of wrapping further.
        Text(
            text = viewData.title.resolve(resources()),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalAppTypography.current.bodyLarge,
        )
    }
}
