/*
 * Base fragment that inflates a fixed layout through an inflater cloned with a ContextThemeWrapper
 * built from the subclass's getTheme. The wrapper is cached together with the context it wraps and
 * rebuilt only when getContext returns a different context. onCreateView and onDetach are final,
 * so subclasses supply only the theme.
 */
package app.fragment3

import com.eldevex.albertheijn.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment

abstract class ThemedFragment : Fragment() {
    @StyleRes
    abstract fun getTheme(): Int

    /**
     * Private and fixed, so every subclass inflates the same layout whatever its theme.
     */
    @LayoutRes
    private val layoutResId: Int = R.layout.h_scroller

    private var themedContext: Context? = null
    private var themeWrapper: ContextThemeWrapper? = null

    /**
     * Compares with the cached context by equality, so getTheme is called again only when the host
     * context changes; a null context drops both cached references.
     */
    private fun updateThemeContext() {
        val fragmentContext = getContext()
        if (fragmentContext == null) {
            themedContext = null
            themeWrapper = null
        } else {
            if (fragmentContext != themedContext) {
                themedContext = fragmentContext
                themeWrapper = ContextThemeWrapper(fragmentContext, getTheme())
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before cloning the inflater, because themeWrapper is null until the first
        // refresh.
        updateThemeContext()

        return inflater
            .cloneInContext(themeWrapper)
            .inflate(layoutResId, container, false)
    }

    final override fun onDetach() {
        super.onDetach()
        // Reruns the refresh against whatever getContext returns at this point, after the
        // superclass has handled detaching.
        updateThemeContext()
    }
}
