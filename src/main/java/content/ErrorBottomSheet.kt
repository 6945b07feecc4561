/*
 * Gives RemoteHtmlViewData a second name; both denote the same type.
 */
package content

import remotehtml.RemoteHtmlViewData

typealias ErrorBottomSheet = RemoteHtmlViewData
