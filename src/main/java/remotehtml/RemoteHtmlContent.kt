/*
 * Gives content.RemoteHtmlType a second name in this package.
 */
package remotehtml

typealias RemoteHtmlContent = content.RemoteHtmlType
