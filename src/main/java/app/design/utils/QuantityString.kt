/*
 * quantity both selects the plural form and fills its format argument.
 */
package app.design.utils

import androidx.compose.runtime.Composable

@Composable
internal fun quantityString(id: Int, quantity: Int): String = resources().getQuantityString(id, quantity, quantity)
