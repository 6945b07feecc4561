/*
 * Turns EvmeTix navigation destinations into fragment actions. A bonus category destination
 * becomes BonusArgs, is mapped to a fragment by the injected bonus category navigator and is
 * handed to the navigation controller; Back dismisses or pops the host fragment. The host fragment
 * comes from NavigatorBase and is assigned by the overview fragment in onCreate, so navigate
 * relies on that assignment.
 */
package app.evmetix

import app.evmetix.EvmeTixNavigationDestination.Back
import app.evmetix.EvmeTixNavigationDestination.BonusCategory
import app.fragment.insets.FragmentInsetsListener
import app.evmetix.BonusArgsHolder.BonusArgs
import app.helpers.FragmentExtensions.dismissOrGoBack
import bonuscategory.EvmeTixToBonusCategoryNavigator
import navigation.NavigatorBase

class EvmeTixNavigator(
    private val navigationController: FragmentInsetsListener,
    private val evmeTixToBonusCategoryNavigator: EvmeTixToBonusCategoryNavigator,
) : NavigatorBase<EvmeTixNavigationDestination>() {

    fun navigate(destination: EvmeTixNavigationDestination) {
        when (destination) {
            is BonusCategory -> {
                // UiText is resolved with the host fragment's resources so the args hold the final
                // title text.
                val title = destination.sectionTitle.resolve(requireFragment().resources)
                val args = BonusArgs(
                    sectionName = destination.sectionName,
                    sectionTitle = title,
                    isEtosStyle = destination.isEtosStyle,
                    periodStartDate = destination.periodStartDate,
                    periodEndDate = destination.periodEndDate,
                )
                val bonusCategoryFragment = evmeTixToBonusCategoryNavigator.map(args)
                // The new fragment is passed to onChildFragmentAdded of the insets listener.
                navigationController.onChildFragmentAdded(bonusCategoryFragment)
            }

            is Back -> dismissOrGoBack(requireFragment())
        }
    }
}
