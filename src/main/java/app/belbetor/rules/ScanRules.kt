/*
 * Holds the barcode scan rules: each Rule2 pairs an item transform with a check of the item
 * against a scanned string, and barcodeMatcher is the regex source that BelbetorFunction2 uses.
 */
package app.belbetor.rules

import nl.ah.appie.dto.belbetor.Item

object ScanRules {
  // Pairs an item transform with a check of the item against a scanned barcode.
  class Rule2(
    transform: Function1<*, *>,
    match: Function2<*, *, *>
  ) {
    /**
     * The cast is unchecked, so wrong argument types surface only as ClassCastException when the
     * function is called.
     */
    @JvmField
    val match: Function2<Item, String, Boolean> = match as Function2<Item, String, Boolean>

    @JvmField
    val transform: Function1<Item, Item> = transform as Function1<Item, Item>
  }

  @JvmField
  val gs1BarcodeRegex = """01\d{14}(17|16|15)\d*""".toRegex()

  @JvmField
  internal val barcodeMatcher = RegexOrUiFunction(0)

  @JvmField
  val rules: List<Rule2> = listOf(
    Rule2(
      transform = ItemCopyOrTrueFunction(0),
      match = BarcodeOrPaymentFunction(0)
    ),
    Rule2(
      transform = MappingFunction1(0),
      match = BelbetorFunction2(0)
    ),
    Rule2(
      transform = MappingFunction1(0),
      match = BarcodeLookupFunction(0)
    ),
    Rule2(
      transform = MappingFunction1(0),
      match = EslCodeFunction(0)
    ),
  )
}
