package text

import android.content.Context
import android.content.res.ColorStateList
import links.LinkSpan as AppLinkSpan
import typography.FontStyle

/** A tappable part of a text in [color], in the regular font, that runs [onClick] when tapped. */
fun LinkSpan(context: Context, color: ColorStateList?, underline: Boolean, onClick: () -> Unit): AppLinkSpan =
    AppLinkSpan(context, color, underline, FontStyle.REGULAR, onClick)
