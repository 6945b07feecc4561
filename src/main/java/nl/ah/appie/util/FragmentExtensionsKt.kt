/*
 * Argument and toolbar helpers for fragments, plus a delegate that caches a value per view
 * lifecycle. The argument readers go through requireArguments and throw IllegalStateException when
 * a key is missing, so callers get an error instead of a default. The delegate creates its value
 * on first read and registers an observer on the view lifecycle. That observer clears the cache
 * after the view lifecycle is destroyed.
 */
package nl.ah.appie.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import timber.log.Timber

/**
 * Replaces any existing arguments with a new Bundle holding only this one entry, then returns the
 * same fragment.
 */
fun <T : Fragment> withParcelableArgument(fragment: T, key: String, parcelable: Parcelable): T {
    return fragment.apply {
        arguments = Bundle().apply {
            putParcelable(key, parcelable)
        }
    }
}

/**
 * Dismisses the parent sheet when nested in one; otherwise triggers back on the activity,
 * returning null if the fragment has no activity.
 */
fun closeFragment(fragment: Fragment): Unit? {
    return if (fragment.parentFragment is BottomSheetDialogFragment) {
        (fragment.parentFragment as BottomSheetDialogFragment).dismiss()
    } else {
        fragment.activity?.onBackPressed()
    }
}

/**
 * Requires the host activity to be an AppCompatActivity; after the toolbar is installed as the
 * action bar, a missing supportActionBar fails here.
 */
fun setupToolbar(fragment: Fragment, toolbar: Toolbar): ActionBar {
    return (fragment.activity as AppCompatActivity).run {
        setSupportActionBar(toolbar)
        requireNotNull(supportActionBar)
    }
}

fun getActionBar(fragment: Fragment) = (fragment.activity as AppCompatActivity).supportActionBar

fun <T : Parcelable> Fragment.getParcelableArgument(key: String): T {
    return requireArguments().getParcelableArg(key)
}

fun <T : Parcelable> Bundle.getParcelableArg(key: String): T {
    return getParcelable<T>(key) ?: throw IllegalStateException("Parcelable with key $key not found")
}

fun Fragment.getLongArgument(key: String): Long {
    val arguments = requireArguments()
    // Bundle.getLong returns 0 for an absent key, so presence is checked first to tell a missing
    // key from a stored 0.
    if (!arguments.containsKey(key)) {
        throw IllegalStateException("Long with key $key not found")
    }

    return arguments.getLong(key)
}

fun Fragment.getStringArgument(key: String): String {
    return requireArguments().getStringArg(key)
}

/**
 * A key stored with a null value fails the same way as an absent key.
 */
fun Bundle.getStringArg(key: String): String {
    return getString(key) ?: throw IllegalStateException("String with key $key not found")
}

fun Fragment.getIntArgument(key: String): Int {
    return requireArguments().getIntArg(key)
}

fun Bundle.getIntArg(key: String): Int {
    if (!containsKey(key)) {
        throw IllegalStateException("Int with key $key not found")
    }

    return getInt(key)
}

fun Fragment.getBooleanArgument(key: String): Boolean {
    return requireArguments().getBooleanArg(key)
}

fun Bundle.getBooleanArg(key: String): Boolean {
    if (!containsKey(key)) {
        throw IllegalStateException("Boolean with key $key not found")
    }

    return getBoolean(key)
}

fun <T> Fragment.bindingViewLifecycleAware(initializer: () -> T) = object : ReadOnlyProperty<Fragment, T> {
    private val mainHandler = Handler(Looper.getMainLooper())
    // Null marks that the current view has no value; the initializer's result stays here until the
    // posted clear runs.
    private var cachedValue: Any? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            viewLifecycleOwner.lifecycle.removeObserver(this)

            // Drop the cached value once the view lifecycle has ended
            mainHandler.post {
                cachedValue = null
            }
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (cachedValue == null) {
            cachedValue = initializer()

            // Lifecycle observers must be added on the main thread, so a read from another thread
            // defers the registration through a post.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            } else {
                Timber.e(Exception("Suspicious: accessing view binding on non-main thread"))
                Handler(Looper.getMainLooper()).post {
                    viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                }
            }
        }
        return cachedValue as T
    }
}
