package bonuscategory

import androidx.fragment.app.Fragment
import app.evmetix.BonusArgsHolder.BonusArgs

/**
 * Makes the bonus category screen for a category picked on the bonus categories overview.
 */
fun interface EvmeTixToBonusCategoryNavigator {
    fun map(args: BonusArgs): Fragment
}
