package orderoverview

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.order.ui2.AtpResultCallback

/** The availability check's result for [fragment], as [AtpResultCallback] handles it, with the confirmed result handed to [onConfirmed]. */
fun AtpResultCallback(fragment: Fragment, onConfirmed: (ActivityResult) -> Unit): ActivityResultCallback<ActivityResult> =
    ActivityResultCallback { result -> AtpResultCallback(fragment, onConfirm = { onConfirmed(result) }).onActivityResult(result) }
