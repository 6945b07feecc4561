package app.modifier

import androidx.compose.ui.Modifier

/**
 * Chains what [block] adds to this modifier only when [condition] holds; otherwise this modifier as it is.
 */
fun Modifier.chainIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this

/**
 * Chains what [block] adds for [value] only when it is not null; otherwise this modifier as it is.
 */
fun <T : Any> Modifier.chainIfNotNull(value: T?, block: Modifier.(T) -> Modifier): Modifier =
    if (value != null) block(value) else this
