/*
 * Decodes packed constraints into a pair of maximum height, then maximum width.
 */
package app.design.utils

fun unpackSize(packed: Long): Pair<Int, Int> = Pair(androidx.compose.ui.unit.Constraints(packed).maxHeight, androidx.compose.ui.unit.Constraints(packed).maxWidth)
