package app.benefit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.design.utils.loadResourceIds

@Composable
fun BenefitList() {
    // Three parallel resource arrays; items must stay in the same order across all three.
    val images = loadResourceIds(2130903055)
    val titles = stringArrayResource(2130903052)
    val subtitles = stringArrayResource(2130903051)
    // Images, titles and subtitles are matched by position; the shortest array limits the list
    val benefits = images.zip(titles).zip(subtitles) { (imageResId, titleText), subtitleText ->
        BenefitViewData(
            imageResId = imageResId,
            titleText = titleText,
            subtitleText = subtitleText
        )
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.contentSpacing)
    ) {
        // Every item is composed at once in a plain Column with no lazy loading, which only suits
        // a short fixed list.
        benefits.forEach { benefit ->
            BenefitItem(benefit)
        }
    }
}

@Composable
fun BenefitItem(
    benefit: BenefitViewData
) {
    // The icon and text are centred vertically, so short text sits level with the middle of the 80
    // dp image.
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.iconSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(benefit.imageResId),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        // Spacing is centred vertically so the title and subtitle stay together as one group.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                space = LocalSpacing.current.textSpacing,
                alignment = Alignment.CenterVertically
            )
        ) {
            Text(
                text = benefit.titleText,
                color = LocalColors.current.text,
                style = LocalTypography.current.title
            )
            Text(
                text = benefit.subtitleText,
                color = LocalColors.current.text,
                style = LocalTypography.current.body
            )
        }
    }
}
