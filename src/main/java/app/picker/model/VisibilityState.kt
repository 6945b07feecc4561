/*
 * A two-valued visibility flag, Hidden or Visible, that can be matched exhaustively because the
 * class is sealed.
 */
package app.picker.model

sealed class VisibilityState {
    object Hidden : VisibilityState()
    data object Visible : VisibilityState()
}
