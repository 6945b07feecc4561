package app.checkout2

import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import A0.N1_2
import A0.m6_2
import A0.o6_2
import C0.F1_2
import androidx.compose.runtime.SkippableUpdater
import Gq.F2_2
import I8.G0_2
import Z.Z0_2
import androidx.compose.foundation.layout.PaddingValues
import t0.S1_2
import app.checkout.overview.SwitchFunction
import app.checkout.state.CheckoutScreenState
import app.checkout.ui.CheckOutViewModel
import app.common.Function1Lambda
import checkout.completeorder.CompleteOrderViewModel

val kind: SwitchFunction = SwitchFunction(2)

@Suppress("UNCHECKED_CAST")
fun CheckOutContent(
    state: CheckoutScreenState,
    viewModel: CompleteOrderViewModel,
    onExternalValidationHandling: Function1<*, *>,
    topAppBarState: o6_2,
    listState: j0.G_2,
    scrollBehavior: N1_2,
    contentPadding: PaddingValues,
    modifier: androidx.compose.ui.Modifier,
    composer: androidx.compose.runtime.Composer,
    changedFlags: Int
) {
    // Every parameter gets a two-bit slot in the flags, starting at bit 1: state at 6, viewModel
    // at 0x30, then shifting left by three bits per parameter. A slot value of 4 (scaled per slot)
    // means the argument changed and 2 means it is the same.
    val restartComposer = composer.h(2016135958)
    // A caller that already set a slot in changedFlags is trusted, so the argument is compared
    // only when its slot is zero.
    var flags = if ((changedFlags and 6) == 0) {
        (if (restartComposer.M(state)) 4 else 2) or changedFlags
    } else {
        changedFlags
    }
    if ((changedFlags and 0x30) == 0) {
        flags = flags or (if (restartComposer.M(viewModel)) 32 else 16)
    }
    if ((changedFlags and 0x180) == 0) {
        // The callback is compared by identity (A) while the other arguments use equality (M).
        flags = flags or (if (restartComposer.A(onExternalValidationHandling)) 256 else 128)
    }
    if ((changedFlags and 0xc00) == 0) {
        flags = flags or (if (restartComposer.M(topAppBarState)) 2048 else 1024)
    }
    if ((changedFlags and 0x6000) == 0) {
        flags = flags or (if (restartComposer.M(listState)) 16384 else 8192)
    }
    if ((0x30000 and changedFlags) == 0) {
        flags = flags or (if (restartComposer.M(scrollBehavior)) 131072 else 65536)
    }
    if ((0x180000 and changedFlags) == 0) {
        flags = flags or (if (restartComposer.M(contentPadding)) 1048576 else 524288)
    }
    if ((0xc00000 and changedFlags) == 0) {
        flags = flags or (if (restartComposer.M(modifier)) 8388608 else 4194304)
    }
    // 0x492493 keeps the "same" bit of every slot plus bit 0. If every argument is unchanged and
    // the composer allows skipping, the whole body is skipped and the previous output is kept.
    if ((0x492493 and flags) == 4793490 && restartComposer.i()) {
        restartComposer.H()
    } else {
        // This sentinel is what an empty remembered slot reads as, so each cached lambda below is
        // built on first composition or when its input slot reports a change.
        val empty = androidx.compose.runtime.Composer.a_2.a
        if (state is CheckoutScreenState.Pending) {
            restartComposer.x(-9341837)
            restartComposer.x(692435574)
            if (state is CheckoutScreenState.Pending.Waiting) {
                restartComposer.x(692438691)
                // The flag is true only when topAppBarState's slot (0x1c00) reads "changed". The
                // loading effect is then recreated so that it never holds a stale app bar state.
                val topBarChanged = (flags and 0x1c00) == 2048
                var effect = restartComposer.y()
                if (topBarChanged || effect == empty) {
                    effect = LoadingTopBarEffect(topAppBarState, null)
                    restartComposer.p(effect)
                }
                val onWaiting = effect as Function2<Any?, Any?, Any?>
                restartComposer.Z(false)
                C0.P_2.d(restartComposer, topAppBarState, onWaiting)
            }
            restartComposer.Z(false)
            // Inlined Box layout with centered content
            val alignment = P0.c_2.a_2.e
            restartComposer.x(733328855)
            val measurePolicy = i0.j_2.c(alignment, false, restartComposer)
            restartComposer.x(-1323940314)
            val compositeKeyHash = restartComposer.P
            val localMap = restartComposer.V()
            val nodeConstructor = k1.e_2.a_2.b_5
            val skippableContent = i1.y_2.c(modifier)
            // Layout nodes can only be emitted into the expected applier type, so composition
            // stops here instead of building a node it cannot attach.
            if (restartComposer.a !is androidx.compose.runtime.Applier) {
                invalidApplier()
                throw NullPointerException()
            }
            restartComposer.E()
            // While inserting, a new node is created. Otherwise the existing node is reused and
            // its properties are updated below.
            if (restartComposer.O) {
                restartComposer.G(nodeConstructor)
            } else {
                restartComposer.o()
            }
            F1_2.a(restartComposer, measurePolicy, k1.e_2.a_2.f_4)
            F1_2.a(restartComposer, localMap, k1.e_2.a_2.e_4)
            val setCompositeKeyHash = k1.e_2.a_2.i
            // The composite key hash is written only for new nodes or when it differs from the
            // stored value, which avoids redundant updates.
            if (restartComposer.O || restartComposer.y() != compositeKeyHash) {
                G0_2.a(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
            }
            Z.b_2.c(0, skippableContent, SkippableUpdater(restartComposer), restartComposer, 2058660585)
            F2_2.a(0, 3, restartComposer, null, null)
            Vl.o_2.b(restartComposer, false, true, false, false)
            restartComposer.Z(false)
        } else if (state is CheckoutScreenState.Error) {
            restartComposer.x(-8933412)
            restartComposer.x(692449531)
            val topBarChanged = (flags and 0x1c00) == 2048
            var effect = restartComposer.y()
            if (topBarChanged || effect == empty) {
                effect = ErrorTopBarEffect(topAppBarState, null)
                restartComposer.p(effect)
            }
            val onError = effect as Function2<Any?, Any?, Any?>
            restartComposer.Z(false)
            C0.P_2.d(restartComposer, topAppBarState, onError)
            val checkoutError = state.checkoutError
            restartComposer.x(692454703)
            // The reload reference is rebuilt only when viewModel's slot (0x70) reads "changed",
            // so the child keeps a stable lambda across recompositions.
            val viewModelChanged = (flags and 0x70) == 32
            var onReload = restartComposer.y()
            if (viewModelChanged || onReload == empty) {
                onReload = viewModel::reload
                restartComposer.p(onReload)
            }
            val reload = onReload as Function0<Unit>
            restartComposer.Z(false)
            CheckOutErrorContent(
                checkoutError,
                reload,
                onExternalValidationHandling,
                modifier,
                restartComposer,
                ((flags shr 12) and 0x1c00) or (flags and 0x380)
            )
            restartComposer.Z(false)
        } else {
            // Only Pending, Error and Content are handled. Any other state aborts composition.
            if (state !is CheckoutScreenState.Content) {
                throw g3.i_2.a(692434152, restartComposer, false)
            }
            restartComposer.x(-8533233)
            CheckOutOrderContent(
                state.items,
                viewModel,
                listState,
                contentPadding,
                androidx.compose.ui.input.nestedscroll.a_2.a(modifier, scrollBehavior.e, null),
                restartComposer,
                (flags and 0x70) or ((flags shr 6) and 0x380) or ((flags shr 9) and 0x1c00)
            )
            restartComposer.Z(false)
        }
    }
    val scope = restartComposer.d0()
    if (scope != null) {
        // The restart lambda recomposes this function with the same arguments. Bit 0 is forced so
        // the restarted call is treated as a forced recomposition.
        scope.d = { nextComposer, _ ->
            CheckOutContent(
                state,
                viewModel,
                onExternalValidationHandling,
                topAppBarState,
                listState,
                scrollBehavior,
                contentPadding,
                modifier,
                nextComposer,
                changedFlags or 1
            )
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun CompleteOrderScreen(
    viewModel: CheckOutViewModel,
    onExternalValidationHandling: Function1<*, *>,
    modifier: androidx.compose.ui.Modifier,
    completeOrderViewModel: CompleteOrderViewModel,
    composer: androidx.compose.runtime.Composer,
    changedFlags: Int
) {
    val restartComposer = composer.h(1799492763)
    var flags = if ((changedFlags and 6) == 0) {
        (if (restartComposer.A(viewModel)) 4 else 2) or changedFlags
    } else {
        changedFlags
    }
    if ((changedFlags and 0x30) == 0) {
        flags = flags or (if (restartComposer.A(onExternalValidationHandling)) 32 else 16)
    }
    if ((changedFlags and 0x180) == 0) {
        flags = flags or (if (restartComposer.M(modifier)) 256 else 128)
    }
    val allFlags = if ((changedFlags and 0xc00) == 0) {
        flags or (if (restartComposer.M(completeOrderViewModel)) 2048 else 1024)
    } else {
        flags
    }
    // 0x493 covers the four slots plus bit 0. 1170 means all four arguments are unchanged, which
    // permits skipping.
    if ((allFlags and 0x493) == 1170 && restartComposer.i()) {
        restartComposer.H()
    } else {
        restartComposer.x0()
        // When a forced restart cannot use default values, the defaults block is skipped.
        if ((changedFlags and 1) != 0 && !restartComposer.j0()) {
            restartComposer.H()
        }
        restartComposer.a0()
        val sheetState = S1_2.f(null, restartComposer, 3)
        val listState = j0.K_2.a(restartComposer)
        val topAppBarState = A0.n0_2.h(restartComposer)
        restartComposer.x(-1757023234)
        val canScroll = m6_2.a
        // The snap spec passes 0.0f and 400.0f as its two float arguments.
        val snapAnimationSpec = a0.n_2.c(0.0f, 400.0f, null, 5)
        val flingAnimationSpec = Z0_2.a(restartComposer)
        val scrollBehavior = N1_2(topAppBarState, snapAnimationSpec, flingAnimationSpec, canScroll)
        restartComposer.Z(false)
        val uiState = Q2.b_2.c(completeOrderViewModel.screenState, restartComposer)
        restartComposer.x(593790975)
        // The lambda is recreated when completeOrderViewModel's slot reports "changed". If the
        // caller left the slot uncertain, the lambda is also recreated when a fresh equality check
        // fails.
        val viewModelChanged =
            (((allFlags and 0x1c00) xor 0xc00) > 2048 && restartComposer.M(completeOrderViewModel)) ||
                (allFlags and 0xc00) == 2048
        var onBack = restartComposer.y()
        val empty = androidx.compose.runtime.Composer.a_2.a
        if (viewModelChanged || onBack == empty) {
            val onBackPressed = completeOrderViewModel::onBackPressed
            restartComposer.p(onBackPressed)
            onBack = onBackPressed
        }
        val backHandler = onBack as Function0<Unit>
        restartComposer.Z(false)
        f.l_2.a(6, 0, restartComposer, backHandler, true)
        CompleteOrderEffects(
            completeOrderViewModel,
            viewModel,
            restartComposer,
            ((allFlags shr 9) and 0xe) or ((allFlags shl 3) and 0x70)
        )
        val value = uiState.value as CheckoutScreenState
        val transitionSpec = kind
        restartComposer.x(593801140)
        var contentKey = restartComposer.y()
        // The content key function depends on no argument, so it is created once and reused for
        // the lifetime of this composition slot.
        if (contentKey == empty) {
            contentKey = Function1Lambda(1)
            restartComposer.p(contentKey)
        }
        val contentKeyFunction = contentKey as Function1<Any?, Any?>
        restartComposer.Z(false)
        val content = CompleteOrderAnimatedContent(
            modifier,
            sheetState,
            completeOrderViewModel,
            scrollBehavior,
            listState,
            onExternalValidationHandling,
            topAppBarState
        )
        Z.p_2.b(
            value,
            null,
            transitionSpec,
            null,
            "complete-order-content",
            contentKeyFunction,
            composableLambda(restartComposer, -705565956, content),
            restartComposer,
            1794432,
            10
        )
    }
    val scope = restartComposer.d0()
    if (scope != null) {
        scope.d = { nextComposer, _ ->
            CompleteOrderScreen(
                viewModel,
                onExternalValidationHandling,
                modifier,
                completeOrderViewModel,
                nextComposer,
                changedFlags or 1
            )
        }
    }
}
