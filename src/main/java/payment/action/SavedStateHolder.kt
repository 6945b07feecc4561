/*
 * Wraps a SavedStateHandle and exposes it as a public property.
 */
package payment.action

import androidx.lifecycle.SavedStateHandle

class SavedStateHolder(val savedStateHandle: SavedStateHandle)
