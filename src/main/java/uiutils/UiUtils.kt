package uiutils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentManager

/** The activity of type [T] this context is or wraps; throws when there is none. */
inline fun <reified T : Activity> Context.requireActivity(): T {
    var context: Context? = this
    while (context != null) {
        if (context is T) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    throw IllegalStateException("No ${T::class.java.simpleName} in the context chain")
}

/** Runs [action] on [fragmentManager] while it may still change its fragments (its state is not saved). */
fun withFragmentManager(fragmentManager: FragmentManager, action: (FragmentManager) -> Unit) {
    if (!fragmentManager.isStateSaved) action(fragmentManager)
}

/** Puts a screen state into the intent under [name]. */
fun Intent.putStateExtra(name: String, state: Parcelable): Intent = putExtra(name, state)
