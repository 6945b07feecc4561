package format

import android.content.res.Resources
import app.label.text.UiText

/**
 * Format arguments for a string resource: texts that are themselves UiText are resolved first;
 * no list means no arguments.
 */
fun List<Any>?.resolveArgs(resources: Resources): Array<Any>? =
    this?.map { if (it is UiText) it.resolve(resources) else it }?.toTypedArray()
