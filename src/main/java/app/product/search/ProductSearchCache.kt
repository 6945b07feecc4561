/*
 * Holds one composable lambda, built once, that draws the theme's search icon with a null content
 * description.
 */
package app.product.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.foundation.Icon2
import app.theme3.LocalAppUiState

object ProductSearchCache {
    val searchBarContent: @Composable () -> Unit = {
        Icon2(
            painter = painterResource(id = LocalAppUiState.current.icons.searchIcon),
            contentDescription = null
        )
    }
}
