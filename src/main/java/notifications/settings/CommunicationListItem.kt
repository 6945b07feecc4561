/*
 * Marker type that lets topic rows and group headers share one list.
 */
package notifications.settings

interface CommunicationListItem
