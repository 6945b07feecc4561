/*
 * Turns an OptionPosition into the complete OptionsDialogViewData for the dialog. The title and
 * both option cards are the same for every position. Only the confirm button text and the two
 * trailing optional strings depend on it. The view model calls this at construction and again on
 * each selection.
 */
package app.hilt4

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.optionsdialog.OptionPosition
import app.optionsdialog.OptionsDialogViewData
import javax.inject.Inject

/**
 * Mapper that builds the dialog's view data for the selected OptionPosition.
 */
class PositionMapper @Inject constructor() {

    /**
     * Example: First gives the store confirm text, a non-null first extra string and a null second
     * one. Second gives the input confirm text, null then non-null. The whens have no else branch,
     * so OptionPosition has only these two cases, and exactly one trailing string is ever set.
     */
    fun map(position: OptionPosition): OptionsDialogViewData {
        return OptionsDialogViewData(
            title = ResourceString(stringResId = R.string.order_first_title_together),
            firstOption =
                OptionsDialogViewData.Option(
                    selectedIcon = R.drawable.ic_shoppingview,
                    unselectedIcon = 2131232372,
                    title = ResourceString(stringResId = R.string.order_first_option_one_emphasis),
                    subTitle = ResourceString(
                        stringResId =
                            R.string.shoppingpage_options_menu_in_store
                    )
                ),
            secondOption = OptionsDialogViewData.Option(
                selectedIcon = R.drawable.ic_store_tyro,
                unselectedIcon = R.drawable.ic_store_tyro_rtl,
                title = ResourceString(stringResId = R.string.order_first_option_two_emphasis),
                subTitle = ResourceString(stringResId = R.string.shoppingpage_options_menu_eshop)
            ),
            confirmButtonText = if ((position == OptionPosition.First)) {
                // The button wording follows the highlighted option: in store here, online in the
                // else branch.
                ResourceString(stringResId = R.string.order_first_confirm_button_store)
            } else {
                ResourceString(stringResId = R.string.order_first_confirm_button_input)
            },
            position,
            // Only shown for the in-store option
            when (position) {
                OptionPosition.First -> ResourceString(stringResId = 2131954568)
                OptionPosition.Second -> null
            },
            // Only shown for the online option
            if (position == OptionPosition.Second) ResourceString(stringResId = 2131954563) else null,
        )
    }
}
