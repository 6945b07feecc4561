package pdf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A remotely fetched HTML page that a web screen can show: WebActivityLauncher passes it as the
 * parcelable "remoteHtmlType" extra, and the web screens load it through the remote HTML
 * repository (each type maps to one of its pages).
 */
sealed class RemoteHtmlType : Parcelable {
    @Parcelize
    data object AlvoVanConditions : RemoteHtmlType()
}
