/*
 * Plain data for a mobile page section: its id, type, title and render type, the list of wrapped
 * page entries, and optional meta holding targetedHeaders.
 */
package app.ixnobex

import app.model4.ContentBaseMobileCMSComponentType
import app.model4.RenderType

data class ContentMobilePageEntriesFragment(
  val id: String,
  val type: ContentBaseMobileCMSComponentType,
  val title: String,
  val renderType: RenderType,
  val pageEntries: List<PageEntry2>,
  val meta: Meta?,
) {
  data class Meta(
    val targetedHeaders: String?,
  )

  data class PageEntry2(
    val __typename: String,
    val contentMobilePageEntryFragment: ContentMobilePageEntryFragment,
  ) {
    /**
     * The output is labelled PageEntry rather than using the class name.
     */
    override fun toString(): String =
      "PageEntry(__typename=$__typename, contentMobilePageEntryFragment=$contentMobilePageEntryFragment)"
  }
}
