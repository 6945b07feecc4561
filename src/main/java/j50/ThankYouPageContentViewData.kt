package j50

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The content of a football passion thank-you page, handed to the page under "PAGE_CONTENT_KEY". */
@Parcelize
class ThankYouPageContentViewData : Parcelable
