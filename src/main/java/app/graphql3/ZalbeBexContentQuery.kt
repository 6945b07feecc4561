// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.ixnobex.ZalbeBexBrandHeader
import app.ixnobex.ZalbeBexMarketingHeader
import app.ixnobex.ZalbeBexShopHeader
import app.model4.ContentZalbeBexHeaderType
import com.apollographql.apollo3.api.Query

class ZalbeBexContentQuery {
  data class Data(
    val contentCMSZalbeBex: ZalbeBexContentQuery.ContentCMSZalbeBex?
  ) : Query.Data

  data class Header(
    val typename: String?,
    val type: ContentZalbeBexHeaderType,
    val zalbeBexBrandHeader: ZalbeBexBrandHeader?,
    val zalbeBexMarketingHeader: ZalbeBexMarketingHeader?,
    val zalbeBexShopHeader: ZalbeBexShopHeader?
  )

  data class ContentCMSZalbeBex(
    val header: ZalbeBexContentQuery.Header?,
    val components: List<ZalbeBexContentQuery.Component>?,
    val meta: ZalbeBexContentQuery.Meta?
  )

  data class Meta(
    val targetedHeaders: String?
  )

}
