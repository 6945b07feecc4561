/*
 * Holds five empty composable content blocks, each wrapped by composableLambdaInstance under its
 * own fixed key with tracking off. Only the block behind pageContent is reachable from outside,
 * and the other four are wrapped once in the object's initializer.
 */
package app.cart.ui

import androidx.compose.runtime.Composer

object ContentLambdas {
  // Empty content blocks: each one only skips its group when nothing changed.
  private val ContentSlotA: (Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
  }
  private val ContentSlotB: (Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
  }
  private val ContentSlotC: (Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
  }
  private val ContentSlotD: (Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
  }
  private val ContentSlotE: (Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd()
  }

  /**
   * Built once when the object first initializes, so every reader shares this instance.
   */
  val pageContent =
    androidx.compose.runtime.internal.composableLambdaInstance(
      key = 1785232025,
      tracked = false,
      block = ContentSlotA,
    )

  // The remaining instances are created but never kept.
  init {
    androidx.compose.runtime.internal.composableLambdaInstance(
      key = 1252471995,
      tracked = false,
      block = ContentSlotB,
    )

    androidx.compose.runtime.internal.composableLambdaInstance(
      key = -2055699977,
      tracked = false,
      block = ContentSlotC,
    )

    androidx.compose.runtime.internal.composableLambdaInstance(
      key = -166270969,
      tracked = false,
      block = ContentSlotD,
    )

    androidx.compose.runtime.internal.composableLambdaInstance(
      key = 379196971,
      tracked = false,
      block = ContentSlotE,
    )
  }
}
