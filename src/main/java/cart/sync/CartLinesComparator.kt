package cart.sync

import kotlinx.coroutines.Dispatchers
import cart.CartLine
import logging.Logger
import kotlinx.coroutines.withContext

class CartLinesComparator {
  // Returns the local lines that are missing on the server or whose strikethrough state differs from the server line.
  suspend fun compare(localLines: List<CartLine>, serverLines: List<CartLine>): List<CartLine> {
    return withContext(Dispatchers.IO) {

      Logger.tag("CART_SYNC_TAG")

      Logger.log("Comparing ${localLines.size} local lines with ${serverLines.size} server lines.")

      // Duplicate keys keep only the last line with that key on each side.
      val localMap = localLines.associateBy { it.key }
      val serverMap = serverLines.associateBy { it.key }
      // A local line with no server counterpart compares null against its strikethrough, so it
      // always counts as a diff; server-only lines are never returned.
      val diffs = localMap.filter { (key, value) ->
        serverMap[key]?.strikethrough != value.strikethrough
      }.values.toList()
      Logger.tag("CART_SYNC_TAG")
      Logger.log("${diffs.size} diff lines found.")
      diffs
    }
  }
}
