// Operation models written from the adapters that fill them (issues 22-23, genmodels.py).
package app.graphql3

import app.ixnobex.ContentMobileImageSetBasic
import com.apollographql.apollo3.api.Query

class GetCmsHeaderQuery {
  data class Data(
    val contentCMSMobileComponent: ContentCMSMobileComponent?
  ) : Query.Data

  data class Sticker(
    val typename: String,
    val contentMobileImageSetBasic: ContentMobileImageSetBasic
  )

  data class PortraitImage(
    val typename: String,
    val contentMobileImageSetBasic: ContentMobileImageSetBasic
  )

  data class LandscapeImage(
    val contentMobileImageSetBasic: ContentMobileImageSetBasic,
    val typename: String
  )

}
