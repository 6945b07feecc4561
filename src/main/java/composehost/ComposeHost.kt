/*
 * Sets an activity's Compose content through androidx setContent, with no parent composition.
 */
package composehost

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent as setComposeContent
import androidx.compose.runtime.Composable

fun ComponentActivity.setContent(content: @Composable () -> Unit) = setComposeContent(null, content)
