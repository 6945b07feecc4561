package app.feed.ui2

import androidx.constraintlayout.compose.ConstrainScope

/*
 * Links the header title to all four sides of the parent.
 */
object TitleConstraints : (ConstrainScope) -> Unit {
  /**
   * Linking all four sides centres the title in the header both ways.
   */
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.bottom.linkTo(scope.parent.bottom)
  }
}
