/*
 * Loads the receipt for the view model's transactionId and returns its items as ViewData. It also
 * emits a birthday easter egg when the receipt's day and month match the member's birth date. The
 * emit happens as a side effect on mutableEvents, separately from the returned data, and before
 * the data is returned.
 */
package nl.ah.appie.welvenia.presentation.detail

import com.eldevex.albertheijn.R

import dates.amsterdamZone
import app.lifecycle.observer.ContentResource
import java.time.LocalDate
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailViewModel.EasterEgg
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailViewModel.ReceiptDetailEvent
import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailViewModel.ViewData
import app.label.text.ResourceString

internal suspend fun WelveNiaDetailViewModel.loadReceipt(): ViewData {
    // Stored in the receiptDetails field rather than a local, because onReceiptBitmapGenerated
    // later reads storeId and transactionMoment from it, so this must have run first.
    receiptDetails = getReceiptByIdUseCase.welveNiaRepository.fetchReceipt(transactionId)

    val data = ViewData(
        listOfProducts = receiptDetails.receiptUiItems,
        true
    )
    val member = getMemberUseCase.execute()

    // Only day and month are compared, so the year of birth plays no part: a 12 March birth date
    // matches any receipt dated 12 March.
    if ((member.birthDate != null) && (member.birthDate.dayOfMonth == receiptDetails.transactionMoment.dayOfMonth) && (
            member.birthDate.month == receiptDetails.transactionMoment.month)
    ) {
        // isDateToday checks the birthday against today's date, and isDateThisYear checks the
        // receipt's year against the current year in amsterdamZone. Both must hold for the "first"
        // messages; for example, a 12 March 2021 receipt viewed on 12 March 2024 gets the other
        // variant.
        val isDateToday = member.birthDate.dayOfMonth == LocalDate.now().dayOfMonth && member.birthDate.month == LocalDate.now().month
        val isDateThisYear = receiptDetails.transactionMoment.toLocalDate().year ==
            LocalDate.now(amsterdamZone).year
        val firstName = member.name?.firstName
        val msg: ResourceString
        // A null or blank first name selects the strings without a name argument; otherwise the
        // name is passed as the single format argument.
        if (firstName.isNullOrBlank()) {
            msg = if (isDateToday && isDateThisYear) {
                ResourceString(R.string.receipt_list_birthday_first_without_name, null)
            } else {
                ResourceString(R.string.receipt_list_no_birthday_without_name_and_year, null)
            }
        } else {
            msg = if (isDateToday && isDateThisYear) {
                ResourceString(R.string.receipt_list_birthday_first_with_name, arrayListOf(firstName))
            } else {
                ResourceString(R.string.receipt_list_birthday_today, arrayListOf(firstName))
            }
        }
        mutableEvents.n(
            ContentResource(
                ReceiptDetailEvent.ShowEasterEggEvent(
                    EasterEgg.Birthday(
                        msg
                    )
                ),
                false
            )
        )
    }

    return data
}
