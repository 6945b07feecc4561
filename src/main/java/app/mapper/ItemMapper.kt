package app.mapper

import analytics.events2.ComponentInfo
import app.analytics.event.AnalyticsComponent

/**
 * Section is null when section is unset; with a team it reads "team - section", e.g. "Sales -
 * Banner", otherwise just the section name.
 */
fun AnalyticsComponent.toComponentInfo(): ComponentInfo = ComponentInfo(
    section = section?.let {
        team?.let { team ->
            "${team.analyticsName} - ${it.analyticsName}"
        } ?: it.analyticsName
    },
    type = this.type.analyticsName,
    subType = this.subType?.analyticsName,
    innerText = this.innerText,
    title = this.title,
    subtitle = this.subTitle,
    targetUrl = this.targetUrl,
    additionalInfo = this.additionalInfo
)
