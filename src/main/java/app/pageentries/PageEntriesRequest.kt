/*
 * Builds a page-entries loader: the constructor assembles a FetchPageEntriesQuery whose options
 * come from buildOptions, then passes PageEntriesMapper as transformer with cacheFirst set to
 * false.
 */
package app.pageentries

import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchPageEntriesQuery
import app.model4.ContentMobileComponentOptions
import graphql.BaseLoader
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries

class PageEntriesRequest(
    documentId: String,
    applicationCode: String,
    targetingHeaders: String?,
    isOrderMode: Boolean,
    orderId : Int?
) : BaseLoader<PageEntries, FetchPageEntriesQuery.Data>(
    operation = FetchPageEntriesQuery(
        documentId = documentId,
        options = Optional.Present(
            buildOptions(
                applicationCode,
                targetingHeaders,
                isOrderMode,
                orderId)
        )
    ),
    transformer = PageEntriesMapper(),
    cacheFirst = false,
)

/**
 * Each nullable argument becomes Optional.Absent when null, so that field is omitted from the
 * variables instead of being sent as null; isOrderMode is always Present. appCode is nullable
 * here, though the constructor only passes a non-null String.
 */
private fun buildOptions(
    appCode: String?,
    targetingHeaders: String?,
    isOrderMode: Boolean,
    orderId : Int?
): ContentMobileComponentOptions {
    val options = ContentMobileComponentOptions(
        application = if (appCode == null) Optional.Absent else Optional.Present(
            appCode
        ),
        targetingHeaders = if (targetingHeaders == null) Optional.Absent else Optional.Present(
            targetingHeaders
        ),
        isOrderMode = Optional.Present(isOrderMode),
        orderId = if (orderId == null) Optional.Absent else Optional.Present(orderId)
    )
    return options
}
