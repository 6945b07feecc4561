package app.productscreen

import androidx.compose.runtime.Composable
import app.ui.components.NavigationBackButton

/**
 * Показывает кнопку "Назад" в верхней панели навигации.
 * Этот компонент является части пользовательского интерфейса, который позволяет пользователю вернуться на предыдущий экран.
 */
@Composable
internal fun NavigationIconContent(onBackPressed: () -> Unit) {
    // Passes the back handler straight through, so the button does exactly what the caller
    // supplies.
    NavigationBackButton(onBackPressed = onBackPressed)
}
