/*
 * Switches between top-level tab fragments in the activity's fragment host and pushes screens onto
 * the current tab's own child back stack. showTab finds or creates the tab for a tag, attaches it,
 * detaches the other known tabs and marks it as the primary navigation fragment. currentTab reads
 * that mark back, so showFragment targets whichever tab showTab last made primary. All work runs
 * through runIfStateNotSaved on the relevant fragment manager.
 */
package app.deeplink2

import com.eldevex.albertheijn.R

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.helpers.runIfStateNotSaved
import app.tabs4.BaseTabFragment

class TabController(activityContext: Context) {

    /**
     * The cast throws unless the context is a FragmentActivity.
     */
    val fragmentManager = (activityContext as FragmentActivity).supportFragmentManager

    fun detachOtherTabs(
        transaction: FragmentTransaction,
        fragment: Fragment,
    ) {
        // Only these five tags are detached; a tab added under any other tag stays attached.
        listOf("HomeTabFragment", "BonusTabFragment", "CookingTabFragment", "ListTabFragment", "ProductsTabFragment")
            .map { tabTag -> fragmentManager.findFragmentByTag(tabTag) as? BaseTabFragment }
            .filterNotNull()
            .filterNot { it == fragment }
            .forEach { transaction.detach(it) }
    }

    fun currentTab() = fragmentManager.primaryNavigationFragment as? BaseTabFragment

    fun showTab(
        tag: String,
        popToRoot: Boolean,
        createFragment: (String) -> BaseTabFragment,
    ) = fragmentManager.runIfStateNotSaved {
        // Set only when the tab is made here, so the attach step below is skipped for a fresh tab,
        // which its own add transaction already shows.
        var created = false
        // A tab added by a transaction not yet run is found, not added a second time.
        executePendingTransactions()
        val fragmentToShow =
            fragmentManager.findFragmentByTag(tag) as? BaseTabFragment ?: run {
                created = true
                createFragment(tag).also { fragment ->
                    beginTransaction().apply {
                        add(
                            R.id.nav_fragment_host,
                            fragment,
                            tag,
                        )
                        detachOtherTabs(this, fragment)
                        setPrimaryNavigationFragment(fragment)
                        commit()
                    }
                }
            }

        // An existing tab may have been detached by an earlier switch, so it is attached again
        // before the rest are detached and it is made primary.
        if (!created) {
            beginTransaction().apply {
                attach(fragmentToShow)
                detachOtherTabs(this, fragmentToShow)
                setPrimaryNavigationFragment(fragmentToShow)
                commit()
            }

            if (popToRoot) {
                // Reselecting a shown tab pops its child back stack to its root.
                fragmentToShow.childFragmentManager.runIfStateNotSaved {
                    popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }

    /**
     * Puts a screen on the current tab, over the one shown, on the tab's own back stack (back
     * returns to it). A tab that showTab has just added is made current first.
     */
    fun showFragment(fragment: Fragment) {
        fragmentManager.runIfStateNotSaved {
            executePendingTransactions()
            // With no primary tab, the screen is dropped and nothing is shown.
            val tab = currentTab() ?: return@runIfStateNotSaved
            tab.childFragmentManager.runIfStateNotSaved {
                beginTransaction().apply {
                    replace(R.id.fragment_container_tabs_fragment, fragment)
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    /**
     * Removes through the activity-level manager, not through a tab's child manager.
     */
    fun removeFragment(fragment: Fragment) {
        fragmentManager.runIfStateNotSaved {
            beginTransaction().apply {
                remove(fragment)
                commit()
            }
        }
    }
}
