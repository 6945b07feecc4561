/*
 * Composes one lazy-list item as a grid row. items holds one inner list per row, and the row at
 * index becomes a column node holding an inner row node, with one cell node per entry plus empty
 * filler cells up to minCount. Each cell's modifier takes itemSpacing / 2 on both sides and
 * spacing / 2 above and below. The first row gets zero above and the last row gets zero below;
 * those two rows get a spacing / 2 spacer at the top or the bottom instead. Filler cells are built
 * the same way as real cells but run no content.
 */
package app.design.utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.invalidApplier
import C0.F1_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier

import com.google.android.gms.internal.pal.C7_2

import KeyHashUpdater

/**
 * spacing sets the gaps between rows, above the first row and below the last; itemSpacing sets the
 * gaps between cells; minCount is the number of cells that short rows are filled up to.
 */
class SpacedRowContent(
    items: ArrayList<List<Any?>>,
    val spacing: Float,
    val itemSpacing: Float,
    val minCount: Int,
    itemContent: androidx.compose.runtime.internal.ComposableLambdaImpl
) : kotlin.jvm.functions.Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * One inner list per row; its entries are passed unchanged to itemContent.
     */
    val items: List<List<Any?>> = items
    val padded: Boolean = true
    /**
     * Receives a computed index, the entry, the composer and 0 as its change flags, once for each
     * real cell.
     */
    val itemContent: kotlin.jvm.functions.Function4<Int, Any?, Composer, Int, Unit> = itemContent

    /**
     * Runs once for each visible row. index selects items[index], so an index outside items throws
     * IndexOutOfBoundsException.
     */
    override fun e(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed2 = changed
        // If the caller left the mask-14 bits empty, they are set to 4 or 2 from
        // composer.M(scope); the mask-112 bits likewise get 32 or 16 from composer.d(index).
        if ((changed2 and 14) == 0) {
            val bitFlag = if (composer.M(scope)) 4 else 2
            changed2 = bitFlag or changed2
        }
        if ((changed2 and 112) == 0) {
            val bitFlag = if (composer.d(index)) 32 else 16
            changed2 = bitFlag or changed2
        }

        // The else branch runs only when composer.i() is true and the masked flags equal 146,
        // meaning bits 2, 16 and 128 are set and bits 1, 8, 64 and 512 are clear. Any other
        // combination composes the row.
        if ((changed2 and 731) != 146 || !composer.i()) {
            val row = items[index]
            composer.x(778348975)
            // A grid with a single row is both first and last, so it gets both spacers and zero
            // vertical values on both edges of its cells.
            val isFirst = index == 0
            val isLast = index == items.lastIndex
            composer.x(717846989)
            val baseModifier: Modifier = Modifier
            composer.x(717847657)
            val rowModifier = if (padded) {
                androidx.compose.foundation.layout.g_2.i(baseModifier, C7_2.a(composer), 0f, 2)
            } else {
                baseModifier
            }
            composer.L()
            composer.L()
            composer.x(-483455358)
            val columnPolicy = columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.c, P0.c_2.a_2.m, composer)
            composer.x(-1323940314)
            val localCurrentCompositeKeyHash = composer.I()
            val localCurrentCompositionLocalMap = composer.n()
            val updaterBlock = k1.e_2.a_2.b_5
            val componentBlock = i1.y_2.c(rowModifier)
            // Each of the nested nodes is emitted only when composer.j() is an Applier; otherwise
            // invalidApplier() is called instead of building the node.
            if (composer.j() is androidx.compose.runtime.Applier<*>) {
                composer.E()
                if (composer.f()) composer.G(updaterBlock) else composer.o()
                F1_2.a(composer, columnPolicy, k1.e_2.a_2.f_4)
                F1_2.a(composer, localCurrentCompositionLocalMap, k1.e_2.a_2.e_4)
                val localCurrentCompositeKeyHash2 = k1.e_2.a_2.i
                // KeyHashUpdater.update runs for this node when composer.f() is true or
                // composer.y() no longer matches the hash read just before building it. The row
                // and every cell repeat the same check.
                if (composer.f() || composer.y() != localCurrentCompositeKeyHash) {
                    KeyHashUpdater.update(localCurrentCompositeKeyHash, composer, localCurrentCompositeKeyHash, localCurrentCompositeKeyHash2)
                }
                componentBlock.l(SkippableUpdater(composer), composer, 0)
                composer.x(2058660585)
                composer.x(112904125)
                // The first row starts with a half-spacing spacer; rows sit one full spacing apart
                // through their cell padding.
                if (isFirst) {
                    Spacer(composer, androidx.compose.foundation.layout.i_2.e(baseModifier, spacing / 2))
                }
                composer.L()
                val rowChildModifier = androidx.compose.foundation.layout.i_2.d(baseModifier, 1f)
                val rowArrangement = androidx.compose.foundation.layout.Arrangement.g(itemSpacing)
                composer.x(693286680)
                val rowPolicy = rowMeasurePolicy(rowArrangement, P0.c_2.a_2.j, composer)
                composer.x(-1323940314)
                val rowCompositeKeyHash = composer.I()
                val rowCompositionLocalMap = composer.n()
                val rowUpdaterBlock = k1.e_2.a_2.b_5
                val rowComponentBlock = i1.y_2.c(rowChildModifier)
                if (composer.j() is androidx.compose.runtime.Applier<*>) {
                    composer.E()
                    if (composer.f()) composer.G(rowUpdaterBlock) else composer.o()
                    F1_2.a(composer, rowPolicy, k1.e_2.a_2.f_4)
                    F1_2.a(composer, rowCompositionLocalMap, k1.e_2.a_2.e_4)
                    val rowCompositeKeyHash2 = k1.e_2.a_2.i
                    if (composer.f() || composer.y() != rowCompositeKeyHash) {
                        KeyHashUpdater.update(rowCompositeKeyHash, composer, rowCompositeKeyHash, rowCompositeKeyHash2)
                    }
                    rowComponentBlock.l(SkippableUpdater(composer), composer, 0)
                    composer.x(2058660585)
                    val rowScope = i0.J0_2.a
                    composer.x(804986064)
                    // itemOffset counts the entries already placed, so startPadding is the entry's
                    // zero-based position within its row.
                    var itemOffset = 0
                    for (item in row) {
                        val startPadding = itemOffset
                        itemOffset++
                        if (startPadding < 0) {
                            kotlin.collections.u_2.q()
                        }
                        // Every cell, real or filler, gets the same rowScope.a call with 1f and
                        // true.
                        val weightedModifier = rowScope.a(baseModifier, 1f, true)
                        // With spacing 16 and itemSpacing 8, a middle row's cells get 4, 8, 4, 8
                        // and the first row's cells get 4, 0, 4, 8 after an 8 spacer. The values
                        // between two adjacent rows add up to 16, and the spacers give 8 at the
                        // outer edges.
                        val cellModifier = androidx.compose.foundation.layout.g_2.j(
                            weightedModifier,
                            itemSpacing / 2,
                            if (isFirst) 0f else spacing / 2,
                            itemSpacing / 2,
                            if (isLast) 0f else spacing / 2
                        )
                        composer.x(733328855)
                        val cellPolicy = i0.j_2.c(P0.c_2.a_2.a, false, composer)
                        composer.x(-1323940314)
                        val cellCompositeKeyHash = composer.I()
                        val cellCompositionLocalMap = composer.n()
                        val cellUpdaterBlock = k1.e_2.a_2.b_5
                        val cellComponentBlock = i1.y_2.c(cellModifier)
                        if (composer.j() is androidx.compose.runtime.Applier<*>) {
                            composer.E()
                            if (composer.f()) composer.G(cellUpdaterBlock) else composer.o()
                            F1_2.a(composer, cellPolicy, k1.e_2.a_2.f_4)
                            F1_2.a(composer, cellCompositionLocalMap, k1.e_2.a_2.e_4)
                            val cellCompositeKeyHash2 = k1.e_2.a_2.i
                            if (composer.f() || composer.y() != cellCompositeKeyHash) {
                                KeyHashUpdater.update(cellCompositeKeyHash, composer, cellCompositeKeyHash, cellCompositeKeyHash2)
                            }
                            cellComponentBlock.l(SkippableUpdater(composer), composer, 0)
                            composer.x(2058660585)
                            // The first argument is index plus the entry's position in its row:
                            // the third entry of row 3 gets 3 + 2 = 5.
                            itemContent.e(index + startPadding, item, composer, 0)
                            composer.L()
                            composer.q()
                            composer.L()
                            composer.L()
                        } else {
                            invalidApplier()
                        }
                    }
                    composer.L()
                    composer.x(805010903)
                    // Fills the row up to minCount with content-free cells: with minCount 3, a
                    // one-entry row adds two fillers, while a row with minCount or more entries
                    // adds none.
                    for (gridPadding in row.size until minCount) {
                        val weightedModifier = rowScope.a(baseModifier, 1f, true)
                        val cellModifier = androidx.compose.foundation.layout.g_2.j(
                            weightedModifier,
                            itemSpacing / 2,
                            if (isFirst) 0f else spacing / 2,
                            itemSpacing / 2,
                            if (isLast) 0f else spacing / 2
                        )
                        composer.x(733328855)
                        val cellPolicy = i0.j_2.c(P0.c_2.a_2.a, false, composer)
                        composer.x(-1323940314)
                        val cellCompositeKeyHash = composer.I()
                        val cellCompositionLocalMap = composer.n()
                        val cellUpdaterBlock = k1.e_2.a_2.b_5
                        val cellComponentBlock = i1.y_2.c(cellModifier)
                        if (composer.j() is androidx.compose.runtime.Applier<*>) {
                            composer.E()
                            if (composer.f()) composer.G(cellUpdaterBlock) else composer.o()
                            F1_2.a(composer, cellPolicy, k1.e_2.a_2.f_4)
                            F1_2.a(composer, cellCompositionLocalMap, k1.e_2.a_2.e_4)
                            val cellCompositeKeyHash2 = k1.e_2.a_2.i
                            if (composer.f() || composer.y() != cellCompositeKeyHash) {
                                KeyHashUpdater.update(cellCompositeKeyHash, composer, cellCompositeKeyHash, cellCompositeKeyHash2)
                            }
                            cellComponentBlock.l(SkippableUpdater(composer), composer, 0)
                            composer.x(2058660585)
                            // A filler cell's node is completed without calling itemContent, which
                            // leaves an empty cell that still uses the same modifier values.
                            composer.L()
                            composer.q()
                            composer.L()
                            composer.L()
                        } else {
                            invalidApplier()
                        }
                    }
                    composer.L()
                    composer.L()
                } else {
                    invalidApplier()
                }
                composer.q()
                composer.L()
                composer.L()
                composer.x(112960091)
                // The last row ends with a spacing / 2 spacer, matching the spacer at the start of
                // the first row.
                if (isLast) {
                    Spacer(composer, androidx.compose.foundation.layout.i_2.e(baseModifier, spacing / 2))
                }
                composer.L()
                composer.L()
            } else {
                invalidApplier()
            }
            composer.q()
            composer.L()
            composer.L()
            composer.L()
        } else {
            // Taken when the flags check finds nothing changed and composer.i() is true; only
            // composer.H() runs, and no row content is built.
            composer.H()
        }
    }
}
