/*
 * Fragment and Bundle helpers cover view-binding delegates, closing a parent bottom sheet or going
 * back, required arguments that throw IllegalStateException when absent, toolbar setup and
 * single-entry arguments. The FragmentExtensions object forwards several of them for static
 * callers.
 */
package app.helpers

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun <T: Any> Fragment.viewBinding(initialise: () -> T): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, initialise)
}

/**
 * Returns null when there is no parent bottom sheet and no activity; otherwise it returns Unit
 * after dismissing or calling onBackPressed.
 */
fun Fragment.dismissOrGoBack(): Unit? {
    return when (val parent = parentFragment) {
        is BottomSheetDialogFragment -> {
            parent.dismiss()
        }

        else -> {
            activity?.onBackPressed()
        }
    }
}

/**
 * containsKey is checked because getInt returns 0 for a missing key, which would look the same as
 * a stored 0.
 */
fun Bundle.getRequiredInt(key: String): Int {
    return if (containsKey(key)) {
        getInt(key)
    } else throw IllegalStateException("Int with key $key not found")
}

fun Fragment.getRequiredIntArgument(key: String) = requireArguments().getRequiredInt(key)

/**
 * Throws when getString yields null, as it does for a missing key.
 */
fun Fragment.getRequiredStringArgument(key: String): String {
    return requireArguments().getString(key)
        ?: throw IllegalStateException("String with key $key not found")
}
fun Bundle.getAddedProductIdsResult() =
    getStringArrayList("specify_ingredients_added_product_ids_result")
        ?: throw IllegalStateException("String array list with key specify_ingredients_added_product_ids_result not found")

/**
 * Setup the given Toolbar into your fragment as its action bar.
 *
 * This requires that the fragment's host activity is an [AppCompatActivity]
 */
fun Fragment.setupToolbar(toolbar: Toolbar) =
    (activity as AppCompatActivity).run {
        setSupportActionBar(toolbar)
        // Throws IllegalArgumentException if the activity still has no support action bar;
        // otherwise the ActionBar is the result.
        requireNotNull(supportActionBar)
    }

/**
 * Replaces any existing arguments with a new Bundle holding only this one entry.
 */
fun Fragment.setParcelableArgument(key: String, payload: Parcelable) {
    arguments = Bundle().apply {
        putParcelable(key, payload)
    }
}

/**
 * The functions of this file under the object name their callers use.
 */
object FragmentExtensions {

    @JvmStatic
    fun <T : Any> viewBinding(fragment: Fragment, initialise: () -> T): FragmentViewBindingDelegate<T> =
        fragment.viewBinding(initialise)

    @JvmStatic
    fun dismissOrGoBack(fragment: Fragment): Unit? = fragment.dismissOrGoBack()

    @JvmStatic
    fun getRequiredIntArgument(fragment: Fragment, key: String): Int = fragment.getRequiredIntArgument(key)

    @JvmStatic
    fun getRequiredStringArgument(fragment: Fragment, key: String): String = fragment.getRequiredStringArgument(key)

    @JvmStatic
    fun setupToolbar(fragment: Fragment, toolbar: Toolbar) = fragment.setupToolbar(toolbar)
}
