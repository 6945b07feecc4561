/*
 * Closed set of app tabs; each name is the text sent in analytics fields, and Parcelize lets them
 * travel in Bundles.
 */
package app.orderscreen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Screen(val name: String) : Parcelable {

    @Parcelize
    data object Home : Screen("Home")

    @Parcelize
    data object Products : Screen("Producten")

    @Parcelize
    data object Bonus : Screen("Bonus")

    @Parcelize
    data object MyList : Screen("Mijn Lijst")

    @Parcelize
    data object Cooking : Screen("Koken")
}
