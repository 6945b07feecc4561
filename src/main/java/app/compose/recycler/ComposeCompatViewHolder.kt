package app.compose.recycler

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * A list row drawn by [content], which reads the bound item and its position through the
 * [ComposeItemAccess] receiver; the holder comes from [ComposeViewHolderFactory].
 */
fun <T> createComposeCompatViewHolder(
    context: Context,
    content: @Composable ComposeItemAccess<T>.() -> Unit,
): ComposeItemViewHolder<T> = ComposeViewHolderFactory.create(context) { access, _ -> access.content() }
