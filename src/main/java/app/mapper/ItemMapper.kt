/*
 * Converts an AnalyticsComponent into a ComponentInfo, mostly reading analyticsName from the
 * nested types.
 */
package app.mapper

import analytics.events2.ComponentInfo
import app.analytics.event.AnalyticsComponent

fun AnalyticsComponent.toComponentInfo(): ComponentInfo = ComponentInfo(
    componentSection = section?.let {
        // With both team and section set, this sends "team - section"; with no team it sends only
        // the section, and with no section it sends null.
        team?.let { team ->
            "${team.analyticsName} - ${it.analyticsName}"
        } ?: it.analyticsName
    },
    componentType = this.componentType.analyticsName,
    componentSubType = this.subType?.analyticsName,
    componentInnerText = this.innerText,
    componentTitle = this.title,
    componentSubTitle = this.subTitle,
    componentTargetUrl = this.targetUrl,
    componentAdditional = this.additionalInfo
)
