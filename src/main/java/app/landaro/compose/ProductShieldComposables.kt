/*
 * Renders a promotion shield: an optional header title over a body whose promo detail lines each
 * become a separately styled paragraph, on a rounded background. A header band is painted behind
 * the content with drawBehind, sized from a height that the header row reports through
 * onSizeChanged into remembered float state, which holds 0 until that measurement arrives. The
 * accessibility description is not the rendered text: it passes the header text and the
 * concatenated body segments through PriceFormatter.insertEuroSign. ProductTitle draws the header
 * text, and drawRoundedRect paints the band with only its top corners rounded.
 */
package app.landaro.compose

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.label.api.LabelParts.PromoDetail
import app.label.api.LabelParts.PromoDetail.PromoKind
import app.label.api.PriceFormatter
import app.receipt.section.LandaRoGroupContent
import app.receipt.section.ReceiptSection
import app.ui.theme3.ThemeLocals
import app.design.utils.resources
import app.ui.util.dpToPx

/**
 * Header text is resolved against the current context's resources, wrapped in defaultTextStyle,
 * centered, and given small bottom padding to separate it from the body.
 */
@Composable
fun ProductTitle(content: LandaRoGroupContent) {
    val title = buildAnnotatedString {
        withStyle(defaultTextStyle()) {
            val resources = LocalContext.current.resources
            append(content.text.resolve(resources))
        }
    }
    Text(
        text = title,
        modifier = Modifier.padding(bottom = ThemeLocals.spacings.current.small),
        color = content.color.toColor(),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    )
}

@Composable
fun ProductShield(
    modifier: Modifier = Modifier,
    viewData: ReceiptSection,
) {
    val header = viewData.header
    // Band height in draw pixels: 0 until the header row is measured, then the row height plus
    // cornerRadius.
    val headerHeight = remember { mutableFloatStateOf(0f) }
    val body = viewData.body
    // Only PromoDetail lines are rendered; any other line type in the body is skipped here and
    // also in the accessibility text below.
    val text = buildAnnotatedString {
        body.lines.filterIsInstance<PromoDetail>().forEach { detail ->
            val style = when (detail.kind) {
                PromoKind.XS -> SpanStyle(
                    fontFamily = FontFamily(Font(R.font.metro_regular)),
                    fontSize = 12.sp,
                    letterSpacing = 0.2.em,
                )
                PromoKind.S -> SpanStyle(
                    fontFamily = FontFamily(Font(R.font.metro_regular)),
                    fontSize = 14.sp,
                    letterSpacing = 0.2.em,
                )
                PromoKind.M -> defaultTextStyle()
                PromoKind.L -> SpanStyle(
                    fontFamily = FontFamily(Font(2131296261)),
                    fontSize = 20.sp,
                    letterSpacing = 0.16.em,
                )
                PromoKind.XL -> SpanStyle(
                    fontFamily = FontFamily(Font(2131296261)),
                    fontSize = 24.sp,
                    letterSpacing = 0.05.em,
                )
                PromoKind.XXL -> SpanStyle(
                    fontFamily = FontFamily(Font(2131296261)),
                    fontSize = 28.sp,
                    letterSpacing = 0.06.em,
                )
                PromoKind.XXXL -> SpanStyle(
                    fontFamily = FontFamily(Font(2131296261)),
                    fontSize = 32.sp,
                    letterSpacing = 0.06.em,
                )
            }
            val line = detail.text.resolve(resources())
            // The empty ParagraphStyle makes each line its own paragraph, so consecutive details
            // stack vertically without any separator characters being inserted.
            withStyle(ParagraphStyle()) {
                withStyle(style) {
                    append(line)
                }
            }
        }
    }
    // A Float used in draw space, both as the band's corner radius and as the extra height added
    // to the measured header row; the padding below stays in dp.
    val cornerRadius = dpToPx(ThemeLocals.spacings.current.extraSmall)
    val horizontalPadding = ThemeLocals.spacings.current.large
    val verticalPadding = ThemeLocals.spacings.current.small
    val contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding)
    val resources = resources()
    // This is null when there is no header, and it is passed to insertEuroSign in that state.
    val title = viewData.header?.text?.resolve(resources)
    // The segments are joined with no separator, so detail lines "2" and "99" give "299" before
    // formatting.
    val priceSegments = body.lines.filterIsInstance<PromoDetail>().joinToString(separator = "") { it.text.resolve(resources) }
    val price = PriceFormatter.insertEuroSign(title, priceSegments)

    // Semantics and background come before the padding so that both cover the whole shield;
    // RoundedCornerShape(8) rounds by 8 percent of the size.
    var shieldModifier = modifier
        .semantics { contentDescription = price }
        .background(body.colors.backgroundColor(), RoundedCornerShape(8))
    if (header != null) {
        // The band is drawn over the background but under the column content, and it reads
        // headerHeight at draw time, so a new measurement only needs a redraw.
        shieldModifier = shieldModifier.composed {
            val color = header.color.toColor()
            drawBehind { drawRoundedRect(headerHeight.floatValue, cornerRadius, color) }
        }
    }

    Column(
        modifier = shieldModifier.padding(contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (header != null) {
            // The band starts at the shield's top edge, not at the row's padded position; for
            // example, a 60 px row with an 8 px radius gives a 68 px band.
            Row(modifier = Modifier.onSizeChanged { headerHeight.floatValue = it.height + cornerRadius }) {
                ProductTitle(header)
            }
        }
        Text(
            text = text,
            color = body.colors.textColor(),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Fills a rectangle of the given height across the full width, rounding only the top corners.
 */
fun DrawScope.drawRoundedRect(
    height: Float,
    cornerRadius: Float,
    color: Color,
) {
    // The bottom corners keep RoundRect's default zero radius, so the band meets the body
    // squarely; a height of 0 draws nothing visible.
    val path = Path()
    path.addRoundRect(
        RoundRect(
            rect = Rect(Offset(0f, 0f), Size(size.width, height)),
            topLeft = CornerRadius(cornerRadius, cornerRadius),
            topRight = CornerRadius(cornerRadius, cornerRadius),
        ),
    )
    drawPath(path, color)
}
