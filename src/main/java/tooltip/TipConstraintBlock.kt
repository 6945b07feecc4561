package tooltip

import androidx.constraintlayout.compose.ConstrainScope

// Spans the caret across the layout and pins it to the bottom
internal val TipConstraintBlock: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
