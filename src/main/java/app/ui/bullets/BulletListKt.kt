/*
 * Renders two lists of strings from the view data as one bulleted or numbered list, with each item
 * drawn as HTML text whose links can be tapped. LinkedBulletList picks the layout from the screen
 * width. Wide screens show the left and right items in two equal columns, and narrow screens put
 * the right items under the left ones. BulletItem draws each item from a running index, so
 * numbering carries on across both lists.
 */
package app.ui.bullets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import app.ui.components.HtmlText
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalScreenSize
import app.ui.theme3.LocalTypography as LocalTextStyles
import ixnobex.ComponentViewData.TableViewData

@Composable
fun LinkedBulletList(modifier: Modifier, viewData: TableViewData, linkClicked: (String) -> Unit) {
    val dimens = LocalDimens.current
    val isWide = LocalScreenSize.current.isWide
    // Items use the body style in the primary text colour, and links keep that colour, set apart
    // only by the underline.
    val listStyle = LocalTextStyles.current.body.copy(color = LocalAppColors.current.textPrimary)
    val linkStyle = SpanStyle(
        color = LocalAppColors.current.textPrimary,
        textDecoration = TextDecoration.Underline
    )
    val leftList = viewData.leftListItems
    val rightList = viewData.rightListItems

    Row(
        modifier = modifier
            .padding(horizontal = dimens.contentPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimens.sectionSpacing)
    ) {
        // Both boxes share this modifier, so weight(1f) gives each shown column an equal share of
        // the row. When only the left box is shown, it takes the whole width.
        val columnModifier = Modifier
            .weight(1f)
            .padding(top = dimens.sectionSpacing)

        Box(modifier = columnModifier) {
            Column(verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing)) {
                leftList.forEachIndexed { idx: Int, li: String ->
                    BulletItem(viewData, idx, li, listStyle, linkStyle, linkClicked)
                }

                // On narrow screens the right-hand items continue the single list
                if(!isWide && rightList.isNotEmpty()){
                    // Indices carry on from the left list. With 3 left and 2 right items, idx is 3
                    // and 4, shown as "4." and "5.", and rightList is read at idx minus 3.
                    for(idx in leftList.size until (leftList.size + rightList.size)){
                        BulletItem(
                            viewData,
                            idx,
                            rightList[idx-leftList.size],
                            listStyle,
                            linkStyle,
                            linkClicked
                        )
                    }
                }
            }
        }

        // On wide screens the right-hand items get a column of their own
        if(isWide && rightList.isNotEmpty()) {
            // The right column's content sits at the top-right of its half of the row.
            Box(modifier = columnModifier, contentAlignment = Alignment.TopEnd) {
                Column(verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing)) {
                    // These are the same running indices as in the narrow layout, so numbers in
                    // the second column follow on from the first.
                    for (idx in leftList.size until (leftList.size + rightList.size)) {
                        BulletItem(
                            viewData,
                            idx,
                            rightList[idx - leftList.size],
                            listStyle,
                            linkStyle,
                            linkClicked
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun BulletItem(
    viewData: TableViewData,
    idx: Int,
    li: String,
    listStyle: TextStyle,
    linkStyle: SpanStyle,
    linkClicked: (String) -> Unit
) {
    val dimens = LocalDimens.current

    // This ignores its receiver and formats only n, so 3 becomes "3.".
    fun String.numbered(n: Int) = "$n."

    Row {
        Text(
            text = if (viewData.isNumbered) (idx + 1).toString().numbered((idx + 1)) else "\u2022",
            modifier = Modifier.padding(start = dimens.contentPadding, end = dimens.itemSpacing),
            style = listStyle
        )

        // Link taps inside the HTML go to linkClicked.
        HtmlText(text = li, style = listStyle, url_color = linkStyle, onClick = linkClicked)
    }
}
