/*
 * Builds the expanded detail view for a FirUsageViewDataExpandable as a column of text sections.
 * DetailContent decides which sections appear and in what order: an optional bacteria warning
 * image, the header, then the tag, description and note sections. Each section composes its title
 * through sectionTitle, gathers its texts into a StringBuilder via appendParagraph, and renders
 * the joined string once with HtmlText in the labelLarge style and primary text colour.
 */
package app.feed.ui

import com.eldevex.albertheijn.R

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.fir.viewdata.FirUsageViewDataExpandable
import app.pdp.formatUserFormat
import app.text5.appendParagraph
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals.colors as AppColors
import app.ui.theme3.ThemeLocals.typography as AppTypography
import app.ui.theme3.ThemeLocals.spacings as Spaces

@Composable
internal fun tagSection(viewData: FirUsageViewDataExpandable) {
    sectionTitle(R.string.time2_usage_description_usage_description)

    val sb = StringBuilder()
    sb.appendParagraph(viewData.drugSideEffects)

    // A warning with a string resource has its text formatted into that resource; without one
    // the raw text is shown.
    viewData.warnings.forEach { warning ->
        sb.appendParagraph(warning.id?.let { stringResource(it, warning.info) } ?: warning.info)
    }

    HtmlText(
        sb.toString(),
        style = AppTypography.current.labelLarge.copy(color = AppColors.current.textPrimary),
    )
}

@Composable
internal fun descriptionSection(viewData: FirUsageViewDataExpandable) {
    sectionTitle(R.string.time2_details_description)

    val sb = StringBuilder()
    sb.appendParagraph(viewData.gHSSignalWords)
    sb.appendParagraph(viewData.hazardStatements)

    HtmlText(
        sb.toString(),
        style = AppTypography.current.labelLarge.copy(AppColors.current.textPrimary),
    )
}

@Composable
internal fun noteSection(viewData: FirUsageViewDataExpandable) {
    sectionTitle(R.string.time2_details_note)

    val sb = StringBuilder()
    sb.appendParagraph(viewData.precautionaryStatements)

    HtmlText(
        sb.toString(),
        style = AppTypography.current.labelLarge.copy(AppColors.current.textPrimary),
    )
}

/**
 * The content of a [FirUsageViewDataExpandable] for the expanded view.
 */
@Composable
internal fun DetailContent(viewData: FirUsageViewDataExpandable) {
    Column(
        modifier = Modifier,
    ) {
        // The image comes first, above all text, and only when the flag is set. It keeps the
        // bottom icon padding before the header.
        if (viewData.showBacteriaWarningLogoPoultry) {
            Image(
                painter = painterResource(R.drawable.three_paragraphs),
                contentDescription = stringResource(R.string.time2_old_warning_symbols_bacteria_warning),
                modifier = Modifier.padding(bottom = Spaces.current.iconBottomPadding),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit,
            )
        }

        // The header has no guard and no title, so it is composed for every item, even when all of
        // its fields are empty.
        headerSection(viewData)

        // Each guard checks exactly the fields its section reads, so a section title appears only
        // when at least one of them has content.
        if (viewData.drugSideEffects.isNotEmpty() || viewData.warnings.isNotEmpty()) {
            tagSection(viewData)
        }

        if (viewData.gHSSignalWords.isNotEmpty() || viewData.hazardStatements.isNotEmpty()) {
            descriptionSection(viewData)
        }

        if (viewData.precautionaryStatements.isNotEmpty()) {
            noteSection(viewData)
        }
    }
}

@Composable
private fun headerSection(viewData: FirUsageViewDataExpandable) {
    val sb = StringBuilder()

    // The usage instructions go in with a plain append, while every later entry goes through
    // appendParagraph.
    sb.append(viewData.usageInstructions)
    sb.appendParagraph(viewData.usageAgeDescription)

    val min = viewData.minimumUsageAge
    val max = viewData.maximumUsageAge
    // The age range is added only when both bounds are present; if only one is set, neither is
    // shown. Each bound is formatted with formatUserFormat and joined as min, a spaced hyphen,
    // then max.
    if (max != null && min != null) {
        sb.appendParagraph(min.formatUserFormat + " - " + max.formatUserFormat)
    }

    viewData.usages.forEach { label ->
        sb.appendParagraph(label.id?.let { stringResource(it, label.info) } ?: label.info)
    }

    HtmlText(
        sb.toString(),
        style = AppTypography.current.labelLarge.copy(color = AppColors.current.textPrimary),
    )
}

/**
 * Titles stay on one start-aligned line and end in an ellipsis when too long.
 */
@Composable
internal fun sectionTitle(@StringRes stringId: Int) = Text(
    text = stringResource(stringId),
    textAlign = TextAlign.Start,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = AppTypography.current.titleSmall
)
