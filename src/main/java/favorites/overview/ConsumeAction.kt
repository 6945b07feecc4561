package favorites.overview

import app.design.utils.ValueHolder

/**
 * Marks the held value as consumed so it is not shown again (its first isAvailable() call completes it).
 */
fun ConsumeAction(holder: ValueHolder<*>): () -> Unit = {
    holder.isAvailable()
}
