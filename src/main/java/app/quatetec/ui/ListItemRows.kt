package app.quatetec.ui

import androidx.compose.ui.Modifier
import app.ads3.DimenResolver
import app.ui.filter.SubtitleState
import app.design.utils.ComposeResourcesKt
import app.entrypoint.EntryPointViewData
import app.entrypoint.LoyaltyCardEntryPointViewData
import app.entrypoint.LoyaltyCardExtendedEntryPointViewData

object ListItemRows {

    // Always lays out on a fresh Modifier; the passed modifier is only handed back on restart.
    @JvmStatic
    fun drawItem(modifier: Modifier?, item: LoyaltyCardExtendedEntryPointViewData, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, i: Int) {
        // The modifier slot is forced to "unchanged" (6) because this variant never reads the
        // passed modifier, so it cannot force recomposition.
        var i2 = i or 6
        val obj = composer.h(-1212802971)
        if ((i and 0x30) == 0) {
            // Records whether the item changed since last composition: 0x20 changed, 0x10
            // unchanged; skipped when the caller already supplied those bits.
            i2 = i2 or if (obj.M(item)) 0x20 else 0x10
        }
        if ((i and 0x180) == 0) {
            // Same change tracking for onClick in bits 0x80/0x100.
            i2 = i2 or if (obj.A(onClick)) 0x100 else 0x80
        }
        val restartModifier: Modifier?
        if ((i2 and 0x93) == 0x92 && obj.i()) {
            obj.H()
            // On a skip the caller's modifier is kept, so a later restart receives it unchanged.
            restartModifier = modifier
        } else {
            val companion = Modifier.Companion
            // Starts from Modifier.Companion rather than the argument, so callers cannot size or
            // place this card.
            val cardModifier = androidx.compose.foundation.layout.i_2.e(androidx.compose.foundation.layout.i_2.r(companion, DimenResolver.dimension(2131165289, obj)), DimenResolver.dimension(2131165288, obj))
            val title = item.title.resolve(ComposeResourcesKt.resources(obj))
            // The nullable subtitle resolve sits in its own group so a null subtitle keeps the
            // slot layout stable between compositions.
            obj.x(-903040285)
            val subtitle = item.subtitle?.resolve(ComposeResourcesKt.resources(obj))
            obj.Z(false)
            val primaryLabel = item.primaryLabel.resolve(ComposeResourcesKt.resources(obj))
            val secondaryLabel = item.secondaryLabel.resolve(ComposeResourcesKt.resources(obj))
            // After a full composition the restart lambda gets the fresh Modifier, matching what
            // was laid out.
            restartModifier = companion
            TextCard(
                cardModifier,
                title,
                subtitle,
                primaryLabel,
                secondaryLabel,
                item.secondaryColors, item.primaryColors, item.image, item.color, onClick, obj, (i2 shl 21) and 0x70000000, 0
            )
        }
        val scope = obj.d0()
        if (scope != null) {
            // Re-invokes with bit 1 set so the restarted call is treated as forced, not skippable.
            scope.d = { nextComposer, _ -> drawItem(restartModifier, item, onClick, nextComposer, i or 1) }
        }
    }

    /**
     * Unlike drawItem, this variant tracks and applies the caller's modifier, with a different
     * width dimension.
     */
    @JvmStatic
    fun drawModifiedItem(modifier: Modifier?, item: LoyaltyCardExtendedEntryPointViewData, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, i: Int) {
        var i2 = i
        val obj = composer.h(-150474741)
        if ((i and 0x6) == 0) {
            // Modifier change bits 0x2/0x4 are tracked here because the modifier feeds the card
            // layout.
            i2 = i2 or if (obj.M(modifier)) 0x4 else 0x2
        }
        if ((i and 0x30) == 0) {
            i2 = i2 or if (obj.M(item)) 0x20 else 0x10
        }
        if ((i and 0x180) == 0) {
            i2 = i2 or if (obj.A(onClick)) 0x100 else 0x80
        }
        if ((i2 and 0x93) == 0x92 && obj.i()) {
            obj.H()
        } else {
            val cardModifier = androidx.compose.foundation.layout.i_2.e(androidx.compose.foundation.layout.i_2.r(modifier, DimenResolver.dimension(2131165291, obj)), DimenResolver.dimension(2131165288, obj))
            val title = item.title.resolve(ComposeResourcesKt.resources(obj))
            obj.x(-211961591)
            val subtitle = item.subtitle?.resolve(ComposeResourcesKt.resources(obj))
            obj.Z(false)
            val primaryLabel = item.primaryLabel.resolve(ComposeResourcesKt.resources(obj))
            val secondaryLabel = item.secondaryLabel.resolve(ComposeResourcesKt.resources(obj))
            TextCard(
                cardModifier,
                title,
                subtitle,
                primaryLabel,
                secondaryLabel,
                item.secondaryColors, item.primaryColors, item.image, item.color, onClick, obj, (i2 shl 21) and 0x70000000, 0
            )
        }
        val scope = obj.d0()
        if (scope != null) {
            // The original flags, not i2, are passed back so change bits are recomputed on
            // restart.
            scope.d = { nextComposer, _ -> drawModifiedItem(modifier, item, onClick, nextComposer, i or 1) }
        }
    }

    // Always lays out on a fresh Modifier; the passed modifier is only handed back on restart.
    @JvmStatic
    fun drawSecondaryItem(modifier: Modifier?, item: LoyaltyCardEntryPointViewData, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, i: Int) {
        var i2 = i or 6
        val obj = composer.h(-1223835533)
        if ((i and 0x30) == 0) {
            i2 = i2 or if (obj.M(item)) 0x20 else 0x10
        }
        if ((i and 0x180) == 0) {
            i2 = i2 or if (obj.A(onClick)) 0x100 else 0x80
        }
        val restartModifier: Modifier?
        if ((i2 and 0x93) == 0x92 && obj.i()) {
            obj.H()
            restartModifier = modifier
        } else {
            val companion = Modifier.Companion
            val cardModifier = androidx.compose.foundation.layout.i_2.e(androidx.compose.foundation.layout.i_2.r(companion, DimenResolver.dimension(2131165289, obj)), DimenResolver.dimension(2131165288, obj))
            val title = item.title.resolve(ComposeResourcesKt.resources(obj))
            obj.x(1692458442)
            val subtitle = item.subtitle?.resolve(ComposeResourcesKt.resources(obj))
            obj.Z(false)
            // Each nullable resolve has its own group so the presence or absence of subtitle and
            // label does not shift the other's slots.
            obj.x(1692464042)
            val label = item.label?.resolve(ComposeResourcesKt.resources(obj))
            obj.Z(false)
            restartModifier = companion
            // Shift by 18 places the onClick bits in ImageCard's slot, e.g. 0x100 becomes
            // 0x4000000, masked by 0xe000000.
            ImageCard(cardModifier, title, subtitle, label, item.primaryColors, item.secondaryColors, item.image, item.color, onClick, obj, (i2 shl 18) and 0xe000000, 0)
        }
        val scope = obj.d0()
        if (scope != null) {
            scope.d = { nextComposer, _ -> drawSecondaryItem(restartModifier, item, onClick, nextComposer, i or 1) }
        }
    }

    @JvmStatic
    fun drawModifiedSecondaryItem(modifier: Modifier?, item: LoyaltyCardEntryPointViewData, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, i: Int) {
        var i2 = i
        val obj = composer.h(-1137926631)
        if ((i and 0x6) == 0) {
            i2 = i2 or if (obj.M(modifier)) 0x4 else 0x2
        }
        if ((i and 0x30) == 0) {
            i2 = i2 or if (obj.M(item)) 0x20 else 0x10
        }
        if ((i and 0x180) == 0) {
            i2 = i2 or if (obj.A(onClick)) 0x100 else 0x80
        }
        if ((i2 and 0x93) == 0x92 && obj.i()) {
            obj.H()
        } else {
            val cardModifier = androidx.compose.foundation.layout.i_2.e(androidx.compose.foundation.layout.i_2.r(modifier, DimenResolver.dimension(2131165291, obj)), DimenResolver.dimension(2131165288, obj))
            val title = item.title.resolve(ComposeResourcesKt.resources(obj))
            obj.x(-1911429872)
            val subtitle = item.subtitle?.resolve(ComposeResourcesKt.resources(obj))
            obj.Z(false)
            obj.x(-1911424272)
            val label = item.label?.resolve(ComposeResourcesKt.resources(obj))
            obj.Z(false)
            ImageCard(
                cardModifier,
                title,
                subtitle,
                label,
                item.primaryColors, item.secondaryColors, item.image, item.color, onClick, obj, (i2 shl 18) and 0xe000000, 0
            )
        }
        val scope = obj.d0()
        if (scope != null) {
            scope.d = { nextComposer, _ -> drawModifiedSecondaryItem(modifier, item, onClick, nextComposer, i or 1) }
        }
    }

    /**
     * Parameters are in a different order from the other rows; the change bits still map modifier,
     * item and onClick to 0x6, 0x30 and 0x180.
     */
    @JvmStatic
    fun drawLeadingItem(i: Int, composer: androidx.compose.runtime.Composer, item: EntryPointViewData, modifier: Modifier, onClick: () -> Unit) {
        var i2 = i
        val obj = composer.h(-455235348)
        if ((i and 0x6) == 0) {
            i2 = i2 or if (obj.M(modifier)) 0x4 else 0x2
        }
        if ((i and 0x30) == 0) {
            i2 = i2 or if (obj.M(item)) 0x20 else 0x10
        }
        if ((i and 0x180) == 0) {
            i2 = i2 or if (obj.A(onClick)) 0x100 else 0x80
        }
        if ((i2 and 0x93) == 0x92 && obj.i()) {
            obj.H()
        } else {
            PromoCard(
                androidx.compose.foundation.layout.i_2.e(androidx.compose.foundation.layout.i_2.r(modifier, DimenResolver.dimension(2131165291, obj)), DimenResolver.dimension(2131165290, obj)),
                item.title.resolve(ComposeResourcesKt.resources(obj)),
                (item.subtitle?.let { SubtitleState.Filled(it, 2131099719, false) } ?: SubtitleState.Empty),
                item.image, item.colors, onClick, null, obj, (i2 shl 9) and 0x70000, 64
            )
        }
        val scope = obj.d0()
        if (scope != null) {
            scope.d = { nextComposer, _ -> drawLeadingItem(i or 1, nextComposer, item, modifier, onClick) }
        }
    }
}
