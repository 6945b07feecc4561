package text

import android.content.Context
import app.label.text.UiText

/**
 * The parts of a notice as one text: each part resolved against [context]'s resources and put after
 * a space, so the text begins with a space (as the fresh-products notice of the recipe lists does).
 */
fun formatResourceParts(context: Context, parts: List<UiText>): String =
    parts.fold("") { text, part -> "$text ${part.resolve(context.resources)}" }
