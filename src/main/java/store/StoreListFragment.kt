package store

import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener

/**
 * Stands in for the StoreList screen, which is missing from the tree: only what tabs.FragmentFactory calls
 * (the real screen would outgrow its one caller). FragmentFactory creates it, with its arguments where it has any.
 * app.recipes.storage.BubblesFunction's kind 1 reads the two members below: it adds the list it creates as a child.
 */
class StoreListFragment : Fragment() {
    lateinit var navigationController: FragmentInsetsListener
    lateinit var fragmentFactory: ListFactory

    /** Makes the store list the screen shows, picking a store when selectStore is set. */
    fun interface ListFactory {
        fun createFragment(selectStore: Boolean): Fragment
    }
}
