package app.callbacks2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.eldevex.albertheijn.R

/**
 * The entries of the purchase stamps overview menu (PurchaseBottomSheet), each with the title and
 * icon its row shows; PauseActionHandler turns the chosen one into a stamps event.
 */
enum class MenuItem2(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    TermsAndConditions(R.string.purchase_stamps_menu_terms_and_conditions, R.drawable.ic_documents),
    HowItWorks(R.string.purchase_stamps_menu_how_it_works, R.drawable.ic_question_mark),
    TransactionsOverview(R.string.purchase_stamps_menu_transactions, R.drawable.stamps_transactions),
    Pause(R.string.purchase_stamps_menu_pause, R.drawable.purchase_stamps_menu_pause),
    Resume(R.string.purchase_stamps_menu_resume, R.drawable.ic_set_play_button),
    StopDorviRel(R.string.purchase_stamps_menu_stop, R.drawable.ic_set_close);

    companion object {
        /** Every entry in menu order; the sheet drops the one of Pause and Resume that does not apply. */
        fun all(): List<MenuItem2> = entries
    }
}
