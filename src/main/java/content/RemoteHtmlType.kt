/*
 * Lists the remote HTML pages that can be loaded; it is parcelable, so a type can travel in
 * bundles and arguments.
 */
package content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class RemoteHtmlType : Parcelable {
    PROMOTION_CONDITIONS,
}
