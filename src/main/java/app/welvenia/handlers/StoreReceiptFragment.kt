/*
 * Supplies the base fragment's content: a store detail fragment that the injected navigator builds
 * from the required int argument "storeId".
 */
package app.welvenia.handlers

import androidx.fragment.app.Fragment
import app.helpers.FragmentExtensions
import navigation.FragmentNavigator as FragmentFactory
import javax.inject.Inject

class StoreReceiptFragment : StoreBaseFragment() {
    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override fun getContentFragment(): Fragment {
        return fragmentFactory.storeDetail(FragmentExtensions.getRequiredIntArgument(this, "storeId"))
    }
}
