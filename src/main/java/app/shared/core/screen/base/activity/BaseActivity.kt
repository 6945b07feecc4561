package app.shared.core.screen.base.activity

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener

/**
 * Base of the delivery bundle's checkout screens: a content layout when non-zero; its fragments take the app's
 * component, and the screens they open are shown over the content, on the back stack.
 */
abstract class BaseActivity(@LayoutRes contentLayoutId: Int, @Suppress("UNUSED_PARAMETER") flags: Int) :
    base.ActivityBase(contentLayoutId), FragmentInsetsListener {

    override fun inject() = Unit

    override fun onChildFragmentAdded(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
