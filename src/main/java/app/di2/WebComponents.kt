/*
 * Builds the HTML loader over a remote HTML repository that uses the Retrofit promotion API, the
 * application and the region repository.
 */
package app.di2

import content.HtmlLoader
import galrotix.PromotionApi
import web.repository.DefaultRemoteHtmlRepository

internal fun AppComponent.createHtmlLoader(): HtmlLoader = HtmlLoader(
    DefaultRemoteHtmlRepository(
        retrofitProvider.get().create(PromotionApi::class.java),
        application,
        regionRepository(),
    )
)
