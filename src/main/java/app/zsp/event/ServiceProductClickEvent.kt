/*
 * Sponsored product clicked, carrying the platform's tracking payload.
 */
package app.zsp.event

import jalsarel.ZspModel

data class ServiceProductClickEvent(override val zspData: ZspModel) : ServiceProductEvent
