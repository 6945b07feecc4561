/*
 * Carries the image, products, text and title of a rich-content page as a Parcelable screen
 * argument.
 */
package app.zalbebex.richcontent

import android.os.Parcelable
import app.checkout7.Product2
import app.image.ImageModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RichContentArgs(val image: ImageModel, val products: List<Product2>, val text: String, val title: String) :
    Parcelable
