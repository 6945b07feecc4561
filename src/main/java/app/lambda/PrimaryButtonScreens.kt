/*
 * Builds a full-screen confirmation layout with Compose runtime calls written out by hand.
 * PrimaryButtonScreen opens a column node and calls CloseButton, Illustration, TitleAndSubtitle, a
 * weighted spacer and PrimaryButton, in that order from top to bottom. Every function follows the
 * same pattern: it starts a restart group, folds its parameters' change state into a dirty bit
 * set, and skips its body when nothing changed. Otherwise it emits content and registers a restart
 * block, so it can recompose on its own. A parent shifts and masks its dirty bits so that each
 * child gets the state of its own parameters.
 */
package app.lambda

import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import app.address.ui.ComposerHelpers
import bonus.card.SeldeNexConfirmData
import app.cooking.activity.ComposeContentInvoker
import app.design.utils.resources
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.label.text.UiText
import app.ui.components.AppieButtons
import app.ui.components.NavigationBack
import app.ui.components.Surface
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals
import builder.NodeUpdater
import common.DimensionResources
import composable.ComposableLambdas
import graphics.Shapes
import layout.Arrangement
import layout.BoxKt
import layout.BoxLayoutHelper
import layout.SpacerLayout
import material.Text2
import measure.LayoutNodeFactory
import node.LayoutNode
import palette.AppColors
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import runtime.Updater
import scopes.ScopeEnder
import app.ui.theme3.Dimens
import styling.SurfaceDefaults
import text.TextAlignment
import ui.theme.TextStyles
import unnamed.GroupCloser
import unnamed.KeyHashSetter
import unnamed.Materializer

fun PrimaryButtonScreen(
    viewData: SeldeNexConfirmData,
    onClosePressed: Function0<Unit>,
    onButtonPressed: Function0<Unit>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.startRestartGroup(-609377258)
    var dirty: Int
    // Each parameter owns three bits of changed, starting at bit 1: viewData uses bits 1-3,
    // onClosePressed bits 4-6 and onButtonPressed bits 7-9. A slot the caller left at 0 is filled
    // here with 4 if the composer sees a new value and 2 if not; lambdas are compared by instance.
    // With all three arguments unchanged this gives 2 or 16 or 128 = 146.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(viewData)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClosePressed)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onButtonPressed)) 256 else 128)
    }
    // 0x93 keeps bit 0 plus the low bit of each slot, and 146 means every argument is unchanged
    // and no run is forced. If onButtonPressed changed (256 instead of 128), the mask yields 18
    // and the body runs again.
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Full-size column: close button, illustration, texts, flexible spacer and the primary button.
        val modifier = Modifier.background(
            (composerImpl.consume(ThemeLocals.colors) as AppColors).background, Shapes.rectangle
        ).then(i_2.c)
        val horizontalAlignment = Alignment.Companion.centerHorizontally
        composerImpl.startReplaceableGroup(-483455358)
        val measurePolicy = BoxKt.columnMeasurePolicy(Arrangement.top, horizontalAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalScope()
        val factory = LayoutNode.Companion.nodeFactory
        val skippableContent = LayoutNodeFactory.materializerOf(modifier)
        if (composerImpl.applier !is Applier<*>) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        // On first composition a new layout node is created from the factory; on later passes the
        // node already at this position is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, measurePolicy, LayoutNode.Companion.setMeasurePolicy)
        Updater.set(composerImpl, localMap, LayoutNode.Companion.setCompositionLocals)
        val setKeyHash = LayoutNode.Companion.setCompositeKeyHash
        // The key hash is written only when the node is new or the remembered value differs, so an
        // unchanged node is not updated on every recomposition.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            NodeUpdater.updateKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        ComposerHelpers.materialize(0, skippableContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
        // Shifting by 3 moves onClosePressed's bits 4-6 to 1-3 and onButtonPressed's bits 7-9 to
        // 4-6. Masking with 0xe and 0x70 then hands each child its argument's state in the slot it
        // declares: the first slot for CloseButton and the second for PrimaryButton.
        val shiftedDirty = dirty shr 3
        CloseButton(onClosePressed, composerImpl, shiftedDirty and 0xe)
        // viewData.image must be an ImageSource.Resource; any other subtype throws
        // ClassCastException here. Passing 0 makes Illustration and TitleAndSubtitle compare their
        // arguments themselves.
        Illustration(viewData.image as ImageSource.Resource, composerImpl, 0)
        TitleAndSubtitle(viewData.title, viewData.body, composerImpl, 0)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
        }
        // A weight of 1 with fill set lets the spacer take the column's remaining height, which
        // pushes the button to the bottom.
        SpacerLayout.spacer(composerImpl, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
        PrimaryButton(viewData.button, onButtonPressed, composerImpl, shiftedDirty and 0x70)
        ScopeEnder.endScopes(composerImpl, false, true, false, false)
    }
    // A non-null scope gets a block that re-runs this function alone, with the same arguments and
    // the caller's original flags.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = PrimaryButtonScreenRestart(viewData, onClosePressed, onButtonPressed, changed)
    }
}

fun PrimaryButton(button: UiText, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-376131055)
    var dirty: Int
    // button holds bits 1-3 and is compared by equality; onClick holds bits 4-6 and is compared by
    // instance.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(button)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
    }
    // 0x13 checks bit 0 and the low bit of both slots; 18 (2 + 16) means both arguments are
    // unchanged.
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The button sits on a Surface painted with the theme background colour. Its content
        // lambda builds a Box node in the same steps that PrimaryButtonScreen uses to build its
        // column.
        Surface.surface(
            i_2.d(Modifier, 1.0f), null, (composerImpl.consume(ThemeLocals.colors) as AppColors).background, 0L, null,
            SurfaceDefaults.elevation,
            ComposableLambdas.composableLambda(composerImpl, 142895124, { innerComposer: Composer, innerChanged: Int ->
                if ((innerChanged and 3) == 2 && innerComposer.skipping) {
                    innerComposer.skipToGroupEnd()
                } else {
                    // Box holding the full-width primary button.
                    val baseModifier = Modifier
                    val contentAlignment = Alignment.Companion.center
                    innerComposer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayoutHelper.boxMeasurePolicy(contentAlignment, false, innerComposer)
                    innerComposer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = innerComposer.compoundKeyHash
                    val localMap = innerComposer.currentCompositionLocalMap
                    val factory = LayoutNode.Companion.nodeFactory
                    val skippableContent = LayoutNodeFactory.materializerOf(baseModifier)
                    if (innerComposer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    innerComposer.startReusableNode()
                    if (innerComposer.inserting) {
                        innerComposer.createNode(factory)
                    } else {
                        innerComposer.useNode()
                    }
                    Updater.set(innerComposer, measurePolicy, LayoutNode.Companion.setMeasurePolicy)
                    Updater.set(innerComposer, localMap, LayoutNode.Companion.setCompositionLocals)
                    val setKeyHash = LayoutNode.Companion.setCompositeKeyHash
                    if (innerComposer.inserting || innerComposer.rememberedValue() != compositeKeyHash) {
                        KeyHashSetter.apply(compositeKeyHash, innerComposer, compositeKeyHash, setKeyHash)
                    }
                    Materializer.materialize(0, skippableContent, SkippableUpdater(innerComposer), innerComposer, 2058660585)
                    val filledModifier = i_2.d(
                        i_2.t(baseModifier, 0.0f, DimensionResources.dimension(2131165624, innerComposer), 1), 1.0f
                    )
                    val spacingsLocal = ThemeLocals.spacings
                    val paddedModifier = g_2.j(
                        filledModifier,
                        (innerComposer.consume(spacingsLocal) as Dimens).edgePadding,
                        (innerComposer.consume(spacingsLocal) as Dimens).edgePadding,
                        (innerComposer.consume(spacingsLocal) as Dimens).edgePadding,
                        (innerComposer.consume(spacingsLocal) as Dimens).sectionPadding
                    )
                    // The label is a PrimaryButtonTextContent that holds button, so the text is
                    // resolved inside the button's own composition.
                    val content = ComposableLambdas.composableLambda(innerComposer, -3204054, PrimaryButtonTextContent(button))
                    AppieButtons.AppiePrimaryButton(onClick, paddedModifier, false, null, content, innerComposer, 24576, 12)
                    GroupCloser.close(innerComposer)
                }
            }), composerImpl, 1572870, 26
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block keeps button and onClick, so this function can be re-run alone.
        scope.block = ComposeContentInvoker(button, changed, 1, onClick)
    }
}

fun CloseButton(onClosePressed: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-1067749518)
    val dirty: Int
    // Only onClosePressed exists, in bits 1-3, and it is compared by instance; 2 there means the
    // same lambda as before.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changedInstance(onClosePressed)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The bar's first argument is the shared empty lambda, and a second lambda draws the close
        // icon, which calls onClosePressed.
        TitledContent.topBar(
            PrimaryButtonContentLambdas.contentLambda, null,
            ComposableLambdas.composableLambda(composerImpl, 1362717716, { innerComposer: Composer, innerChanged: Int ->
                if ((innerChanged and 3) == 2 && innerComposer.skipping) {
                    innerComposer.skipToGroupEnd()
                } else {
                    NavigationBack.closeIcon(null, null, 0.0f, onClosePressed, 0L, innerComposer, 0, 23)
                }
            }), null, 0L, 0L, 0, null, composerImpl, 1573254, 186
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = CloseButtonRestart(onClosePressed, changed, 0)
    }
}

fun TitleAndSubtitle(title: UiText, subtitle: UiText, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-2044475008)
    var dirty: Int
    // title and subtitle take bits 1-3 and bits 4-6 and are compared by equality, so equal UiText
    // values count as unchanged even when they are new objects.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(title)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(subtitle)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Both texts are resolved against the current resources on every run of the body. The
        // title uses the headline style with the primary text colour, and the subtitle uses the
        // body style with the secondary text colour.
        val titleText = title.resolve(resources(composerImpl))
        val colorsLocal = ThemeLocals.colors
        val titleColor = (composerImpl.consume(colorsLocal) as AppColors).textPrimary
        val typographyLocal = ThemeLocals.typography
        val titleStyle = (composerImpl.consume(typographyLocal) as TextStyles).headline
        Text2.render(
            titleText, null, titleColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
            titleStyle, composerImpl, 0, 0, 65018
        )
        val subtitleText = subtitle.resolve(resources(composerImpl))
        val subtitleModifier = g_2.i(
            i_2.r(Modifier, 327f), 0.0f, (composerImpl.consume(ThemeLocals.spacings) as Dimens).itemSpacing, 1
        )
        val subtitleColor = (composerImpl.consume(colorsLocal) as AppColors).textSecondary
        val subtitleStyle = (composerImpl.consume(typographyLocal) as TextStyles).body
        Text2.render(
            subtitleText, subtitleModifier, subtitleColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0,
            false, 0, 0, null, subtitleStyle, composerImpl, 0, 0, 65016
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = TitleAndSubtitleRestart(title, changed, 0, subtitle)
    }
}

fun Illustration(image: ImageSource.Resource, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(1882590900)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(image)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // With a single parameter, mask 3 covers bit 0 and the low bit of the image slot; 2 means the
    // same image and no forced run.
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val imageModifier = g_2.g(
            i_2.o(Modifier, 269f, 267f), (composerImpl.consume(ThemeLocals.spacings) as Dimens).sectionPadding
        )
        // dirty and 0xe forwards the image's change state as the first slot of AsyncImage's flags.
        AsyncImage.image(
            image, imageModifier, null, null, null, null, null, null, null, 0, null, null, null, composerImpl,
            dirty and 0xe, 0, 8188
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = IllustrationRestart(image, changed, 0)
    }
}
