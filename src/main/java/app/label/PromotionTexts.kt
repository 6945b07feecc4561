package app.label

import app.label.format.formatDecimal
import app.label.text.RawString
import app.label.text.UiText

/** A matched part of a promotion mechanism shown as the label's text, as it stands. */
internal fun String.asLabel(): UiText = RawString(this)

/** A part of the mechanism shown as the main message of the label, in its input casing. */
internal fun String.inMainMessage(): UiText = RawString(this)

/** A matched price such as "19.85" or "19,85", shown with two decimals. */
internal fun String.asPrice(): UiText = RawString(replace(',', '.').toBigDecimal().formatDecimal(alwaysTwoDecimals = true))

/** An unrecognised mechanism, shown on one line with its runs of white space shortened to one space. */
internal fun String.asMinimized(): UiText = RawString(trim().replace(Regex("\\s+"), " "))
