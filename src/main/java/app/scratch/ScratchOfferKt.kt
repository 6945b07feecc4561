package app.scratch

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.LinearGradient
import V0.w1_2
import a0.E0_2
import a0.F0_2
import androidx.compose.foundation.FocusableKt
import androidx.compose.ui.Modifier
import app.animation.PulseKeyframes
import scratchcard.viewdata.OfferViewData

/** Converts between an offset and its two-dimensional animation vector. */
@JvmField
val offsetConverter: E0_2<*, *> = run {
    val toVector = OffsetToVector()
    val fromVector = VectorToOffset(0)
    F0_2.a_6
    E0_2(toVector, fromVector)
}

fun ScratchOffer(
    modifier: Modifier,
    offerViewData: OfferViewData,
    isEnabled: Boolean,
    isSelected: Boolean,
    autoReveal: Boolean,
    onScratchingStarted: () -> Unit,
    onScratchingCompleted: (Boolean) -> Unit,
    parentComposer: Composer,
    changed: Int
) {
    // Changed flags take three bits per parameter; a nonzero low pair means the caller already
    // knows whether the value changed, so the composer is only asked when those bits are zero.
    val composer = parentComposer.h(-1180855007)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.M(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // When bit 0x40 is set the view data is compared by identity rather than equality before
        // marking it changed.
        dirty = dirty or if (if ((changed and 0x40) == 0) composer.M(offerViewData) else composer.A(offerViewData)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.a(isEnabled)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.a(isSelected)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composer.a(autoReveal)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composer.A(onScratchingStarted)) 131072 else 65536
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or if (composer.A(onScratchingCompleted)) 1048576 else 524288
    }
    // Masking out the "changed" bit of each parameter and finding the "same" pattern for all seven
    // lets the whole body be skipped when the composer allows it.
    if ((0x92493 and dirty) == 599186 && composer.i()) {
        composer.H()
    } else {
        val startColorValue = V0.p0_2.c(4288716960L)
        val startColor = V0.n0_2(startColorValue)
        val endColorValue = V0.n0_2.b
        val colors = listOf(startColor, V0.n0_2(endColorValue))
        val brushStart = U0.d_2.b
        val brushEnd = U0.d_2.c
        val brush = LinearGradient(colors, null, brushStart, brushEnd, 0)
        composer.x(-1465530797)
        // A new view data gets a fresh empty path state, so scratches from a previous offer never
        // carry over.
        val offerChanged = (dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && composer.M(offerViewData))
        var pathValue = composer.y()
        val empty = Composer.a_2.a
        val policy = structuralEqualityPolicy()
        if (offerChanged || pathValue == empty) {
            pathValue = mutableStateOf(V0.S_2.a(), policy)
            composer.p(pathValue)
        }
        val pathState = pathValue as androidx.compose.runtime.MutableState<*>
        composer.Z(false)
        composer.x(-1465528414)
        val selectedBits = dirty and 0x1c00
        // 2048 is the "changed" pattern in the isSelected bit group, so the scratch point resets
        // whenever selection flips.
        val selectedChanged = selectedBits == 2048
        var pointValue = composer.y()
        if (selectedChanged || pointValue == empty) {
            pointValue = mutableStateOf(null, policy)
            composer.p(pointValue)
        }
        val scratchPointState = pointValue as androidx.compose.runtime.MutableState<*>
        var sizeValue = com.adyen.threeds2.a_2.b(-1465525593, composer, false)
        if (sizeValue == empty) {
            val zeroSize = U0.i_2.b
            sizeValue = mutableStateOf(U0.i_2(zeroSize), policy)
            composer.p(sizeValue)
        }
        val sizeState: State<*> = sizeValue as androidx.compose.runtime.MutableState<*>
        composer.Z(false)
        // The reference points below are laid out on a 220 x 220 card
        val sizeB = U0.i_2.b((sizeState.value as U0.i_2).a)
        val referenceSize = 220f
        // Scale factors map the 220 x 220 reference layout onto the measured card; a 440 x 330
        // card gives horizontal 2.0 and vertical 1.5.
        val verticalScale = sizeB / referenceSize
        val horizontalScale = U0.i_2.d((sizeState.value as U0.i_2).a) / referenceSize
        // With that 440 x 330 card the stroke is 20 * 1.5 = 30 pixels wide; on a card not yet
        // measured it is 0.
        val strokeWidth = 20.0f * verticalScale
        composer.x(-1465517382)
        var animatableValue = composer.y()
        if (animatableValue == empty) {
            val initialPoint = U0.d_2(brushStart)
            // Animation stops once both coordinates are within 0.01 of the target.
            val threshold = Sd.f_2.a(0.01f, 0.01f)
            val visibilityThreshold = U0.d_2(threshold)
            val converter = offsetConverter
            animatableValue = a0.d_2(initialPoint, converter, visibilityThreshold, 8)
            composer.p(animatableValue)
        }
        val revealAnimatable = animatableValue as a0.d_2<*, *>
        composer.Z(false)
        val animatedPoint = revealAnimatable.c
        val measuredSize = (sizeState.value as U0.i_2).a
        composer.x(-1465513511)
        val sizeChanged = composer.e(measuredSize)
        var pointsValue = composer.y()
        // Points are rescaled only when the measured size changes; before the first measurement
        // every point collapses to the origin.
        if (sizeChanged || pointsValue == empty) {
            pointsValue = listOf(
                U0.d_2(Sd.f_2.a(30.0f, 60.0f)),
                U0.d_2(Sd.f_2.a(100.0f, 40.0f)),
                U0.d_2(Sd.f_2.a(40.0f, 110.0f)),
                U0.d_2(Sd.f_2.a(180.0f, 30.0f)),
                U0.d_2(Sd.f_2.a(30.0f, 170.0f)),
                U0.d_2(Sd.f_2.a(190.0f, 90.0f)),
                U0.d_2(Sd.f_2.a(90.0f, 190.0f)),
                U0.d_2(Sd.f_2.a(190.0f, 170.0f))
            ).map { point ->
                val packed = point.a
                // A point at 100, 40 on that 440 x 330 card becomes 200, 60.
                U0.d_2(Sd.f_2.a(U0.d_2.d(packed) * horizontalScale, U0.d_2.e(packed) * verticalScale))
            }
            composer.p(pointsValue)
        }
        val revealPoints = pointsValue as List<*>
        composer.Z(false)
        val focusRequester = T0.s_2()
        composer.x(-1465508484)
        var scaleValue = composer.y()
        if (scaleValue == empty) {
            scaleValue = a0.e_2.a(1.0f)
            composer.p(scaleValue)
        }
        val scaleAnimatable = scaleValue as a0.d_2<*, *>
        var keyframesValue = com.adyen.threeds2.a_2.b(-1465506281, composer, false)
        if (keyframesValue == empty) {
            keyframesValue = PulseKeyframes(1)
            composer.p(keyframesValue)
        }
        val keyframesConfig = keyframesValue as Function1<*, *>
        composer.Z(false)
        val pulseSpec = a0.n_2.b(keyframesConfig)
        val focusableModifier = FocusableKt.a(
            androidx.compose.ui.focus.b_2.a(
                S0.s_2.a(modifier, (scaleAnimatable.e() as Number).toFloat()),
                focusRequester
            ),
            true,
            null
        )
        composer.x(-1465492974)
        var semanticsValue = composer.y()
        // Semantics are rebuilt only when isSelected changes.
        if (selectedBits == 2048 || semanticsValue == empty) {
            semanticsValue = ScratchSemantics(isSelected)
            composer.p(semanticsValue)
        }
        val semanticsProperties = semanticsValue as Function1<*, *>
        composer.Z(false)
        val semanticsModifier = androidx.compose.ui.semantics.SemanticsModifierKt.b(focusableModifier, true, semanticsProperties)
        val surfaceSize = (sizeState.value as U0.i_2).a
        composer.x(-1465489580)
        var sizeUpdaterValue = composer.y()
        if (sizeUpdaterValue == empty) {
            sizeUpdaterValue = SizeStateUpdater(sizeState, 0)
            composer.p(sizeUpdaterValue)
        }
        val onSizeChanged = sizeUpdaterValue as Function1<*, *>
        composer.Z(false)
        val scratchPoint = scratchPointState.value as U0.d_2?
        composer.x(-1465484889)
        val pointStateChanged = composer.M(scratchPointState)
        var pointUpdaterValue = composer.y()
        if (pointStateChanged || pointUpdaterValue == empty) {
            pointUpdaterValue = ScratchPointUpdater(scratchPointState)
            composer.p(pointUpdaterValue)
        }
        val onScratch = pointUpdaterValue as Function2<*, *, *>
        composer.Z(false)
        val scratchPath = pathState.value as w1_2
        composer.x(-1465473503)
        val completedBits = dirty and 0x380000
        val autoRevealBits = dirty and 0xe000
        // The completion handler captures both the callback and autoReveal, so a change to either
        // replaces it.
        val completionChanged = (completedBits == 1048576) or (autoRevealBits == 16384)
        var completionValue = composer.y()
        if (completionChanged || completionValue == empty) {
            completionValue = ScratchCompletionHandler(onScratchingCompleted, autoReveal)
            composer.p(completionValue)
        }
        val onCompleted = completionValue as Function0<*>
        composer.Z(false)
        val shifted = dirty shr 9
        ScratchSurface(
            semanticsModifier, surfaceSize, onSizeChanged, brush, offerViewData, scratchPoint, onScratch,
            scratchPath, strokeWidth, isSelected, isEnabled, autoReveal, onScratchingStarted, onCompleted, composer,
            (dirty shl 9 and 0xe000) or 0xd80 or (dirty shl 18 and 0x70000000),
            (dirty shr 6 and 0xe) or (shifted and 0x70) or (shifted and 0x380)
        )
        composer.x(-1465468165)
        // The focus request runs again whenever the selection changes.
        val focusEffectChanged = composer.M(focusRequester) or selectedChanged
        var focusEffectValue = composer.y()
        if (focusEffectChanged || focusEffectValue == empty) {
            focusEffectValue = FocusRequestEffect(isSelected, focusRequester)
            composer.p(focusEffectValue)
        }
        val focusEffect = focusEffectValue as Function0<*>
        composer.Z(false)
        C0.P_2.a
        composer.t(focusEffect)
        composer.x(-1465464781)
        val pulseChanged = selectedChanged or composer.A(scaleAnimatable)
        var pulseValue = composer.y()
        if (pulseChanged || pulseValue == empty) {
            pulseValue = SelectionPulseEffect(isSelected, scaleAnimatable, pulseSpec, null)
            composer.p(pulseValue)
        }
        val pulseEffect = pulseValue as Function2<*, *, *>
        composer.Z(false)
        C0.P_2.d(composer, isSelected, pulseEffect)
        composer.x(-1465456169)
        // The reveal effect is rebuilt when any captured value changes, so it never runs with
        // stale points, path or callback.
        val revealChanged = (autoRevealBits == 16384) or composer.A(revealPoints) or composer.M(pathState) or
            composer.A(revealAnimatable) or (completedBits == 1048576)
        var revealValue = composer.y()
        if (revealChanged || revealValue == empty) {
            val revealEffect = AutoRevealEffect(pathState, null, revealAnimatable, revealPoints, onScratchingCompleted, autoReveal)
            composer.p(revealEffect)
            revealValue = revealEffect
        }
        val autoRevealEffect = revealValue as Function2<*, *, *>
        composer.Z(false)
        // Keyed on autoReveal, the effect restarts when it toggles.
        C0.P_2.d(composer, autoReveal, autoRevealEffect)
        val animatedOffsetValue = (animatedPoint.value as U0.d_2).a
        val animatedOffset = U0.d_2(animatedOffsetValue)
        composer.x(-1465434140)
        val pointEffectChanged = (autoRevealBits == 16384) or composer.M(scratchPointState) or composer.M(animatedPoint)
        var pointEffectValue = composer.y()
        if (pointEffectChanged || pointEffectValue == empty) {
            pointEffectValue = AutoRevealPointEffect(autoReveal, animatedPoint, scratchPointState, null)
            composer.p(pointEffectValue)
        }
        val pointEffect = pointEffectValue as Function2<*, *, *>
        composer.Z(false)
        // Keyed on the animated offset, this effect runs again at each new animation frame value.
        C0.P_2.d(composer, animatedOffset, pointEffect)
    }
    val scope: RecomposeScope? = composer.d0()
    if (scope != null) {
        // The restarter keeps the original changed flags so a recomposition of this scope repeats
        // the same skip decisions.
        scope.d = ScratchOfferRestarter(
            modifier, offerViewData, isEnabled, isSelected, autoReveal, onScratchingStarted, onScratchingCompleted, changed
        )
    }
}
