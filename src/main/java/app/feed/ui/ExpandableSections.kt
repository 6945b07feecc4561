package app.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.fir.viewdata.FirClimateViewDataExpandable
import app.fir.viewdata.FirContactsViewDataExpandable
import app.fir.viewdata.FirContentAndWeightViewDataExpandable
import app.fir.viewdata.FirExtraDescriptionViewDataExpandable
import app.fir.viewdata.FirExtraExpandableInfoViewData
import app.fir.viewdata.FirIconListViewDataExpandable
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals

/*
 * The product page's information sections that app/blocks/ItemDetailRouter names and that stood nowhere: each draws
 * its view data's texts in the style of the built sections beside it (TextLines, ItemList).
 */

/** The extra information section: its text. */
@Composable
internal fun LabelText(viewData: FirExtraExpandableInfoViewData) {
    SectionText(viewData.firExtraInfo.resolve(resources()))
}

/** The extra description section: its text, nothing without one. */
@Composable
internal fun OptionalText(viewData: FirExtraDescriptionViewDataExpandable) {
    viewData.extraDescription?.let { SectionText(it) }
}

/** The contact section: the manufacturer's contact text. */
@Composable
internal fun SubtitleText(viewData: FirContactsViewDataExpandable) {
    SectionText(viewData.contact)
}

/** The content and weight section: the content text. */
@Composable
internal fun ItemHeader(viewData: FirContentAndWeightViewDataExpandable) {
    SectionText(viewData.contentAndWeight.resolve(resources()))
}

/** The feature icons section: each icon with its text, one row an icon. */
@Composable
internal fun AdaptiveList(viewData: FirIconListViewDataExpandable) {
    Column {
        viewData.regularIcons.forEach { icon ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(icon.imageViewData.resId), contentDescription = null, modifier = Modifier.size(32.dp))
                Text(icon.text, modifier = Modifier.padding(start = 8.dp), style = ThemeLocals.typography.current.bodyStyle())
            }
        }
    }
}

/** The climate section: the emission value, its description and the link, which hands its page tag to [onLinkClick]. */
@Composable
internal fun ClickableItem(modifier: Modifier?, viewData: FirClimateViewDataExpandable, onLinkClick: (String) -> Unit) {
    Column(modifier ?: Modifier) {
        SectionText(viewData.emissionValue.resolve(resources()))
        SectionText(viewData.description.resolve(resources()))
        Text(
            viewData.linkText.resolve(resources()),
            modifier = Modifier.clickable { onLinkClick(viewData.pageTag) },
            style = ThemeLocals.typography.current.bodyStyle().copy(color = ThemeLocals.colors.current.link),
        )
    }
}

@Composable
private fun SectionText(text: String) {
    HtmlText(
        text = text,
        style = ThemeLocals.typography.current.bodyStyle().copy(color = ThemeLocals.colors.current.textColor()),
    )
}
