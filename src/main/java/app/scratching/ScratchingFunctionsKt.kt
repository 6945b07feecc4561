/*
 * Maps an optional image model to an image source and formats dates as text.
 */
package app.scratching

import com.eldevex.albertheijn.R

import app.dates.LocaleSettings
import app.loyalty.LoyaltyProgramImageSetModel
import image.source.ImageSource
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Falls back to the scratch card drawable when the receiver or its url is null. Otherwise it
 * builds a Url source with corner radius 8 and uses 0 for a missing size, so a null width with
 * height 120 gives width 0 and height 120.
 */
internal fun LoyaltyProgramImageSetModel?.toImageViewData(): ImageSource {
    var imageViewDataImageSource: ImageSource =
        ImageSource.Resource(
            resId = R.drawable.ic_scratch_card
        )

    if (this?.url != null) {
        val url: String = this.url

        val width: Int = this.width ?: 0

        val height: Int = this.height ?: 0

        imageViewDataImageSource =
            ImageSource.Url(width = width,
                height = height,
                cornerRadius = 8,
                url = url)
    }

    return imageViewDataImageSource
}

/**
 * Writes the unpadded day of month, then the full month name in the app locale, with no year. The
 * formatter is rebuilt on each call.
 */
internal fun LocalDate.formatDate(): String {
    val localDate: LocalDate = this

    val outputFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("d MMMM", LocaleSettings.appLocale)


    val formattedDateString: String = outputFormat.format(localDate)


    return formattedDateString
}
