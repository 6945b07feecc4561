/*
 * Sealed, Parcelable set of navigation destinations that can travel in Bundles: three
 * argument-free objects plus a magazine target with an optional Uri.
 */
package app.navigation8

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public sealed class NavigationTarget : Parcelable {
    @Parcelize
    data object DefaultTarget : NavigationTarget()

    @Parcelize
    data object CookbookTarget : NavigationTarget()

    @Parcelize
    data object WeekMenuPreferencesTarget : NavigationTarget()

    @Parcelize
    data class MagazineTarget(
        val uri: Uri? = null,
    ) : NavigationTarget()
}
