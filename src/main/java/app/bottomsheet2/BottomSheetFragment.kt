/*
 * Runs a bottom sheet as a small navigation host. A root fragment from `createFragment` is added
 * without a back stack entry. Later screens are pushed with `showFragment` onto the child back
 * stack. The dialog's back handling pops those screens and dismisses the sheet once none are left.
 * The toolbar's id, icon and description switch between close and back according to the child back
 * stack count.
 */
package app.bottomsheet2

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.binding.BottomSheetFragmentContainerBinding
import app.dialog3.setupFullHeightBottomSheet
import app.helpers.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import toolbar.ToolbarMenuItemClickListener
import kotlin.reflect.KProperty

abstract class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the fragment's root view, so it may only be read after `onCreateView` has returned.
     */
    val binding by viewBinding { BottomSheetFragmentContainerBinding.bind(requireView()) }

    open fun getToolbarId(): Int? = null

    open fun getBackToolbarId(): Int? = null

    open fun onContentViewCreated(inflater: LayoutInflater, container: ViewGroup) = Unit

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_fragment_container, container)

        view.findViewById<Toolbar>(R.id.fragment_toolbar)
            .setOnMenuItemClickListener(ToolbarMenuItemClickListener(this))

        val contentContainer = view.findViewById<ViewGroup>(R.id.content_container)
        // Subclass hook for putting extra views into the content container before the view is
        // returned.
        onContentViewCreated(inflater, contentContainer)

        return view
    }

    final override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the full-height setup is repeated after the
        // sheet comes back to the foreground.
        setupFullHeightBottomSheet()
    }

    fun setRootToolbar() = with(binding.toolbar) {
        // A subclass can give the toolbar a different view id for the root state. Returning null
        // keeps the current id.
        getToolbarId()?.let { binding.toolbar.id = it }
        setNavigationIcon(R.drawable.ic_close)
        setNavigationContentDescription(R.string.content_description_close_product_details)
    }

    fun setBackToolbar() = with(binding.toolbar) {
        // Same id override as in `setRootToolbar`, but for the state with pushed screens.
        getBackToolbarId()?.let { binding.toolbar.id = it }
        setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        setNavigationContentDescription(R.string.content_description_navigate_back)
    }

    fun updateToolbarNavigation() {
        // More than one entry means a pushed fragment sits above another pushed one; the back
        // arrow is shown then, and the close icon otherwise.
        if (childFragmentManager.backStackEntryCount <= 1) {
            setRootToolbar()
        } else setBackToolbar()
        // The toolbar's navigation button goes through the dialog's `onBackPressed`, so it takes
        // exactly the same pop-or-dismiss path as the system back key.
        binding.toolbar.setNavigationOnClickListener {
            dialog?.onBackPressed()
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            @SuppressLint("MissingSuperCall")
            override fun onBackPressed() {
                // The toolbar is refreshed from the entry count as it stands before this pop.
                // `popBackStack` only queues the pop, so it does not apply at once.
                updateToolbarNavigation()
                if (childFragmentManager.backStackEntryCount > 0) {
                    // A pushed screen is removed. When no entries remain, the root screen is
                    // showing and the whole sheet is dismissed instead.
                    childFragmentManager.popBackStack()
                } else this@BottomSheetFragment.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateToolbarNavigation()

        // The root fragment is added only on first creation, since the child manager restores it
        // after recreation. It has no back stack entry, so back from the root dismisses the sheet.
        if (savedInstanceState == null) {
            val fragment = createFragment()
            childFragmentManager.commit {
                add(R.id.fragment_container, fragment)
            }
        }
    }

    abstract fun createFragment(): Fragment

    /**
     * Pushes a screen with a back stack entry, so the next back press removes it. The back arrow
     * is shown at once, without waiting for the commit.
     */
    fun showFragment(fragment: Fragment) {
        childFragmentManager.commit {
            add(R.id.fragment_container, fragment)
            addToBackStack(null)
        }
        setBackToolbar()
    }

    companion object {
        /** The class's delegated properties (its binding), as the compiler lists them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(BottomSheetFragment::binding)
    }
}
