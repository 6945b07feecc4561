package app.ui.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The spacings of a list row (app.compose5.GoalCard): around the row's content, between a title and the label
// beside it, and between two text lines.
val itemSpacing: Dp = 16.dp
val labelSpacing: Dp = 8.dp
val lineSpacing: Dp = 4.dp
