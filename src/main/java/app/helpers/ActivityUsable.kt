package app.helpers

import android.app.Activity

/** An activity that is neither finishing nor destroyed can still show dialogs and start others. */
val Activity.isUsable: Boolean
    get() = !isFinishing && !isDestroyed
