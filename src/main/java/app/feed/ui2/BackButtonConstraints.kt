package app.feed.ui2

import androidx.constraintlayout.compose.ConstrainScope

/*
 * Links the back button to the top, start and end of the parent.
 */
object BackButtonConstraints : (ConstrainScope) -> Unit {
  /**
   * The bottom is left unlinked, so the button keeps to the top of the header.
   */
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
  }
}
