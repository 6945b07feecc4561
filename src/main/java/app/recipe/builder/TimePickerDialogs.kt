package app.recipe.builder

import android.app.TimePickerDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The cooking time picker: the platform's 24-hour time dialog, shown while this is composed.
 * A picked time goes to onTimeSelected; closing it without a pick calls onDismiss.
 */
@Composable
fun showTimePickerDialog(
    initialHour: Int,
    initialMinute: Int,
    onCancel: () -> Unit,
    onConfirm: (hour: Int, minute: Int) -> Unit,
) {
    val context = LocalContext.current
    val hasTimeBeenSet = remember { mutableStateOf(false) }
    val dialog = remember(context, initialHour, initialMinute) {
        TimePickerDialog(context, TimeSetListener(onConfirm, hasTimeBeenSet), initialHour, initialMinute, true).apply {
            setOnDismissListener(DialogDismissListener(onCancel, hasTimeBeenSet))
        }
    }
    // app.recipe.builder.ComposeCallbackFactory's kind 0 (merged with a map view's factory), built in
    // place: shown on entering, dismissed on leaving the composition.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose { dialog.dismiss() }
    }
}
