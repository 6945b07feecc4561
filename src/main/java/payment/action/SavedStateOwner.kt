/*
 * Lets a type expose a SavedStateHandle for SavedStateDelegate to write to.
 */
package payment.action

import androidx.lifecycle.SavedStateHandle

interface SavedStateOwner {
    val savedStateHandle: SavedStateHandle
}
