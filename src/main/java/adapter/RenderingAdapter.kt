package adapter

import androidx.compose.runtime.Composable
import app.windowsize.ScreenSize
import kotlin.reflect.KClass

/**
 * A composable renderer of one kind of feed item: [itemClass] says which items it takes, and
 * [RenderItem] draws one of them at its index for the screen size.
 */
abstract class RenderingAdapter<T : Any>(val itemClass: KClass<T>) {

    @Composable
    abstract fun RenderItem(item: T, index: Int, screenSize: ScreenSize)
}
