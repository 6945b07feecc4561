package app.zsp.event

import jalsarel.ZspModel

/**
 * A sponsored product shown in a list.
 */
data class ServicePlatformImpressionEvent(override val zspData: ZspModel) : ServiceEvent
