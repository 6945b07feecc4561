package app.compose.screens

import app.hilt.fragment.TransferStampsTarget
import kotlin.NoWhenBranchMatchedException

/**
 * Passes the label at the selected index to the callback that matches its target.
 */
fun ActionDispatcher(
    labels: ArrayList<String>,
    targets: List<TransferStampsTarget>,
    onPrimary: (String) -> Unit,
    onSecondary: (String) -> Unit,
): (Int) -> Unit = { index ->
    val label = labels[index]
    when (targets[index]) {
        // The label and target are read at the same index, so both lists must be in step and
        // contain that index.
        TransferStampsTarget.RequestStamps -> onPrimary(label)
        TransferStampsTarget.GiftStamps -> onSecondary(label)
        else -> throw NoWhenBranchMatchedException()
    }
}
