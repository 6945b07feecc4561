package deeplink

import android.os.Bundle

/**
 * A tab's child fragment that can take a deep link (written from its caller, nl.ah.appie.util.tabs.TabFragment,
 * which asks its children in turn): true when it took the link, so no later child is asked.
 */
interface DeepLinkHandler {
    fun onDeepLink(data: Bundle?): Boolean
}
