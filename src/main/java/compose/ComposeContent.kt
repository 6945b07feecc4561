package compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

object ComposeContent {
    /** Sets [content] (a compiled composable lambda) as the activity's Compose content. */
    @JvmStatic
    fun setContent(activity: ComponentActivity, content: Function2<Composer, Int, Unit>) {
        activity.setContent { content.invoke(currentComposer, 0) }
    }
}
