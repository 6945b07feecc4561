package textresource

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The resources that view data's texts resolve against: those of the composition's context. */
@Composable
fun rememberTextResolver(): Resources = LocalContext.current.resources
