/*
 * Composes the scan result screen as a TopStart box node holding a constraint layout that places
 * the image and barcode content. Theme margins feed a remembered ConstraintSetLambda. The
 * resulting constraint set, a remembered ConstraintMeasurer and a remembered MutableState<Long>
 * build the measure policy. The measurer is shared with the content lambda, the semantics block
 * and the constraint set's layout receiver. A forced scale factor wraps the layout in an extra
 * scaled node with BottomBarContentLambda; otherwise TopBarContentLambda is used directly.
 */
package app.compose.screens2

import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.AnimationSpecs
import animation.RememberHelper
import barcode.BarcodeFormat
import common.SemanticsBlock
import composelambda.ComposableLambdas
import constraintlayout.ComposeStateFactory
import constraintlayout.ConstraintMeasurer
import constraintlayout.ConstraintSetScope
import constraintlayout.EditableConstraintSet
import constraintlayout.LayoutInfoReceiver
import app.ui.theme3.Spacing
import draw.ScaleModifiers
import layout.BoxLayout
import platform.CompositionLocals
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.MutableState
import runtime.Updater
import semantics.SemanticsModifiers
import app.ui.theme3.ThemeLocals
import uilayout.LayoutMaterializers
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import unnamed.CompoundKeySetter
import unnamed.ContentMaterializer

class ScanResultScreen(
    private val imageResId: Int,
    private val label: String,
    private val format: BarcodeFormat,
    private val contentDescription: String
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips the whole screen when the low two bits of changed equal 2 and the composer allows
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(733328855)
            val modifier = Modifier
            val alignment = Alignment.TopStart
            val boxMeasurePolicy = BoxLayout.rememberBoxMeasurePolicy(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materializer = LayoutMaterializers.modifierMaterializerOf(modifier)
            if (composer.applier !is Applier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion; on recomposition the existing node is
            // used.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(composer, boxMeasurePolicy, setMeasurePolicy)
            Updater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The compound key hash is written on insertion, or when the remembered hash no longer
            // matches, so an unchanged node is not updated again.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                CompoundKeySetter.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ContentMaterializer.materialize(
                0,
                materializer,
                SkippableUpdater<ComposeUiNode>(composer),
                composer,
                2058660585
            )
            composer.startReplaceableGroup(-611371915)
            val dimensionsLocal = ThemeLocals.LocalDimensions
            // Top, start and end all use screenPadding; only the bottom uses bottomPadding.
            val topMargin = (composer.consume(dimensionsLocal) as Spacing).screenPadding()
            val startMargin = (composer.consume(dimensionsLocal) as Spacing).screenPadding()
            val endMargin = (composer.consume(dimensionsLocal) as Spacing).screenPadding()
            val bottomMargin = (composer.consume(dimensionsLocal) as Spacing).bottomPadding()
            composer.startReplaceableGroup(777516759)
            // The non-short-circuit or runs all four changed() checks every time, keeping the
            // number of slots read the same across recompositions; a short-circuit || would skip
            // some and misalign the remembered values that follow.
            val invalid = composer.changed(topMargin) or composer.changed(startMargin) or
                composer.changed(endMargin) or composer.changed(bottomMargin)
            var rememberedDescription = composer.rememberedValue()
            val empty = Composer.Empty
            // The description is rebuilt on first composition, when the remembered value is
            // Composer.Empty, or when any margin changed. For example, screenPadding moving from
            // 16 to 24 makes a new ConstraintSetLambda.
            if (invalid || rememberedDescription == empty) {
                rememberedDescription = ConstraintSetLambda(topMargin, startMargin, endMargin, bottomMargin)
                composer.updateRememberedValue(rememberedDescription)
            }
            val description = rememberedDescription as (ConstraintSetScope) -> Unit
            composer.endReplaceableGroup()
            val constraintSet = ComposeStateFactory.constraintSet(description)
            composer.endReplaceableGroup()
            // The image-and-barcode content is wrapped once here and handed to whichever content
            // lambda the branch below picks.
            val content = ComposableLambdas.composableLambda(
                composer,
                -1322367529,
                BarcodeImageLambda(imageResId, label, format, contentDescription)
            )
            composer.startReplaceableGroup(-270262697)
            AnimationSpecs.tween(0, 0, null, 7)
            // needsUpdate starts at 0L and is created only when the remembered slot is empty, so
            // the same state survives recompositions.
            var rememberedNeedsUpdate = RememberHelper.startGroupsAndRemembered(-270260906, -3687241, composer)
            if (rememberedNeedsUpdate == empty) {
                rememberedNeedsUpdate = mutableStateOf(0L, SnapshotMutationPolicy.DEFAULT)
                composer.updateRememberedValue(rememberedNeedsUpdate)
            }
            composer.endReplaceableGroup()
            val needsUpdate = rememberedNeedsUpdate as MutableState
            composer.startReplaceableGroup(-3687241)
            var rememberedMeasurer = composer.rememberedValue()
            // One ConstraintMeasurer is kept across recompositions and shared by the measure
            // policy, the semantics block and the content lambdas.
            if (rememberedMeasurer == empty) {
                rememberedMeasurer = ConstraintMeasurer()
                composer.updateRememberedValue(rememberedMeasurer)
            }
            composer.endReplaceableGroup()
            val measurer = rememberedMeasurer as ConstraintMeasurer
            val measurePolicy = ComposeStateFactory.rememberMeasurePolicy(needsUpdate, constraintSet, measurer, composer)
            // An editable set is given the same needsUpdate state that was passed to
            // rememberMeasurePolicy.
            if ((constraintSet as Any) is EditableConstraintSet) {
                val editable = (constraintSet as Any) as EditableConstraintSet
                editable.updateFlag = needsUpdate
            }
            val receiver = (constraintSet as Any) as? LayoutInfoReceiver
            // This is assigned even when null, so a set that is not a LayoutInfoReceiver leaves
            // the measurer with a null receiver.
            measurer.layoutInformationReceiver = receiver
            if (receiver != null) {
                // The receiver gets the measurer's current computed layout result right away.
                receiver.setLayoutInformation(measurer.computedLayoutResult)
            }
            val scaleFactor = measurer.forcedScaleFactor
            // NaN means no forced scale and selects the plain branch; any number, such as 0.5f,
            // selects the scaled branch with an extra wrapping node.
            if (!scaleFactor.isNaN()) {
                composer.startReplaceableGroup(-270260292)
                // The scale is applied to the modifier used for the layout's semantics, while the
                // inner node itself materializes the unscaled modifier.
                val scaledModifier = ScaleModifiers.scale(modifier, measurer.forcedScaleFactor)
                composer.startReplaceableGroup(-1990474327)
                val innerMeasurePolicy = BoxLayout.rememberBoxMeasurePolicy(alignment, false, composer)
                composer.startReplaceableGroup(1376089335)
                val density = composer.consume(CompositionLocals.LocalDensity) as Density
                val layoutDirection = composer.consume(CompositionLocals.LocalLayoutDirection) as LayoutDirection
                val innerMaterializer = LayoutMaterializers.materializerOf(modifier)
                if (composer.applier !is Applier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Density and layout direction are set on the inner node with reuse disabled, and
                // reuse is enabled again before its content materializes.
                composer.disableReusing()
                Updater.set(composer, innerMeasurePolicy, setMeasurePolicy)
                Updater.set(composer, density, ComposeUiNode.SetDensity)
                Updater.set(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
                composer.enableReusing()
                ContentMaterializer.materialize(
                    0,
                    innerMaterializer,
                    SkippableUpdater<ComposeUiNode>(composer),
                    composer,
                    2058660585
                )
                composer.startReplaceableGroup(-1253629305)
                // The scaled branch pairs SemanticsBlock with BottomBarContentLambda, both built
                // on the same measurer.
                LayoutMaterializers.multiMeasureLayout(
                    SemanticsModifiers.semantics(scaledModifier, false, SemanticsBlock(measurer, 1)),
                    ComposableLambdas.composableLambda(composer, -819900598, BottomBarContentLambda(measurer, content)),
                    measurePolicy,
                    composer,
                    48
                )
                measurer.drawDebugBounds(scaleFactor, composer, 518)
                // These closes and the endNode must match, in reverse order, the groups and node
                // opened in this branch.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-270259702)
                // The plain branch uses SemanticsLambda and TopBarContentLambda on the unscaled
                // modifier.
                LayoutMaterializers.multiMeasureLayout(
                    SemanticsModifiers.semantics(modifier, false, SemanticsLambda(measurer)),
                    ComposableLambdas.composableLambda(composer, -819901122, TopBarContentLambda(measurer, content)),
                    measurePolicy,
                    composer,
                    48
                )
                composer.endReplaceableGroup()
            }
            // The remaining closes and the endNode balance the outer box node and the groups
            // opened before the branch; adding or dropping a start or end anywhere above
            // desynchronises the composer.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
