/*
 * Builds a bottom-sheet list of the available Renbenor methods, one SheetItem per entry, and
 * checks the item whose type matches the active method. Each item's click is a
 * RenbenorSelectAction, which switches the active method and asks the view model's navigator to
 * open that method's detail. While the view exists, destinations published by that navigator are
 * passed on to the navigator of the hosting check-in activity.
 */
package app.hilt.fragment4

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.checkin.listeners.CheckInNavigator
import app.bottomsheet2.SheetContentFragment.SheetItem
import app.bottomsheet2.SheetContentFragment.ViewData
import app.label.text.RawString
import app.label.text.ResourceString
import app.order2.DeliveryType
import dagger.hilt.android.AndroidEntryPoint
import nl.ah.appie.checkin.CheckInActivity

@AndroidEntryPoint
class RenbenorMethodsFragment : HiltBaseFragment() {
    private val viewModel: RenbenorViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Nothing is forwarded if the navigator is not a CheckInNavigator or the host is not a
        // CheckInActivity.
        super.onViewCreated(view, savedInstanceState)
        // A pick's detail screen is the check-in flow's: its activity navigates.
        (viewModel.checkInNavigator as? CheckInNavigator)?.destination?.observe(viewLifecycleOwner) { destination ->
            (activity as? CheckInActivity)?.viewModel?.checkInNavigator?.navigate(destination)
        }
    }

    override fun getViewData(): ViewData {
        return ViewData(
            items = viewModel.getAvailableRenbenorMethodsUseCase.renbenorMethodsHolder.getEntries().map { deliveryMethod ->
                val selectedDeliveryMethod = viewModel.getActiveRenbenorMethodUseCase.getActiveRenbenorMethod()
                // The active method is read again for every entry. The check compares only types,
                // so two entries of the same type would both show as checked.
                SheetItem(
                    leadingIcon = when (deliveryMethod.type) {
                        DeliveryType.HomeDelivery, DeliveryType.OfficeDelivery -> R.drawable.ic_renbenor_delivery
                        DeliveryType.Pickup -> R.drawable.ic_renbenor_pick_up
                    },
                    title = if (deliveryMethod.title != null) {
                        RawString(deliveryMethod.title)
                    } else {
                        // An entry without a title falls back to this fixed pickup string for any
                        // type, including delivery.
                        ResourceString(R.string.renbenor_methods__delivery_methods__order_pickup, null)
                    },
                    subTitle = if (deliveryMethod.description != null) {
                        RawString(deliveryMethod.description)
                    } else {
                        null
                    },
                    titleAppearance = R.style.TextAppearance2_TitleSmall,
                    subTitleAppearance = R.style.TextAppearance2_BodyMedium_Variant,
                    checked = deliveryMethod.type == selectedDeliveryMethod.type,
                    onClick = RenbenorSelectAction(
                        viewModel = viewModel,
                        currentMethod = selectedDeliveryMethod,
                        selectedMethod = deliveryMethod,
                    )
                )
            }
        )
    }
}
