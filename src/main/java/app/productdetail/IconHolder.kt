/*
 * Holds a composable lambda that draws an icon from a drawable resource, without a content
 * description.
 */
package app.productdetail

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

val iconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(2131232361), contentDescription = null)
}
