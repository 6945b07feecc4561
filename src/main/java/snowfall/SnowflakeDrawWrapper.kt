/*
 * Function object that forwards each draw call to a SnowflakeDrawer.
 */
package snowfall

import androidx.compose.ui.graphics.drawscope.DrawScope

class SnowflakeDrawWrapper(private val onDraw: SnowflakeDrawer) : (DrawScope, Snowflake) -> Unit {

    override operator fun invoke(drawScope: DrawScope, snowflake: Snowflake) {
        with(drawScope) { onDraw(drawScope, snowflake) }
    }

    companion object {
        /**
         * Built with a default drawer on first access, then reused by every later caller.
         */
        val lazyInstance by lazy {
            val default = SnowflakeDrawer()
            SnowflakeDrawWrapper(default)
        }
    }
}
