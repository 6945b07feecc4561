package favorites.overview

import app.design.utils.ValueHolder

/**
 * Marks the held value as consumed so it is not shown again.
 */
fun ConsumeAction(holder: ValueHolder<*>): () -> Unit = {
    holder.consume()
}
