package profile.presentation

import android.net.Uri
import app.web.WebPage

sealed class ProfileRoute {
    data class UriRoute(val uri: Uri) : ProfileRoute()
    data class WebFlowRoute(val webFlowType: WebPage) : ProfileRoute()
}
