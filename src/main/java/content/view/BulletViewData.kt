/*
 * One bullet row: an icon id read through a composable lambda, plus its text.
 */
package content.view

import androidx.compose.runtime.Composable
import app.label.text.UiText

data class BulletViewData(
    val icon: @Composable () -> Int,
    val text: UiText,
)
