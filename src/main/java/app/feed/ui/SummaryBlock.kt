/*
 * Shows preserving details as one HtmlText: the storage instructions first, then the life span
 * entries inserted into a resource sentence.
 */
package app.feed.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fir.viewdata.FirPreservingViewDataExpandable
import app.pdp.formatUserFormat
import app.text5.appendParagraph
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals.colors as AppColors
import app.ui.theme3.ThemeLocals.typography as AppTypography

/**
 * Displays the storage instructions followed by the formatted life span.
 */
@Composable
fun SummaryBlock(viewData: FirPreservingViewDataExpandable) {
    val sb = StringBuilder()
    // Absent storage instructions are skipped, and present ones are appended without
    // appendParagraph.
    viewData.storageInstructions?.let(sb::append)

    viewData.lifeSpan?.let { lifeSpan ->
        if (lifeSpan.isNotEmpty()) {
            // Each entry is formatted and joined with a comma and a space, so two entries read "A,
            // B"; a null or empty list adds nothing.
            val s = lifeSpan.map { it.formatUserFormat }.joinToString(", ")
            sb.appendParagraph(stringResource(R.string.time2_use_product_remaining_keep_in_cool_and_dry_place_amount_af, s))
        }
    }

    HtmlText(
        sb.toString(),
        style = AppTypography.current.labelLarge.copy(AppColors.current.textPrimary),
    )
}
