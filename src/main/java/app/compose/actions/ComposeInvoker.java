/*
 * Stores the arguments of one composable call and replays them when invoked as a composable
 * lambda, with the Composer first. The kind fixed at construction picks the target: 0 renders the
 * gift card form, 1 the action buttons screen, and any other value the search bar content. Fields
 * are typed loosely, so each branch casts them to what its target expects. A mismatch between kind
 * and the stored values fails with ClassCastException only at invoke time.
 */
package app.compose.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.giftcard.GiftCardFormViewData;

import app.label.text.UiText;

import app.search8.SearchBar;

import app.ui.details.ActionButtonsScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls one of several composables with the stored arguments, chosen by kind.
 */
public final class ComposeInvoker implements Function2 {
    public final int kind;
    public final Object modifier;
    public final Function0 block;
    public final Object state;
    public final Object content;
    public final int flags;

    /**
     * Parameter order differs from field order: the fourth argument is stored as content and the
     * last as state.
     */
    public ComposeInvoker(int i, int kind, Object modifier, Object content, Function0 block, Function0 state) {
        this.kind = kind;
        this.modifier = modifier;
        this.block = block;
        this.state = state;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p, Object c) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p;
                // Sets bit 0 to force recomposition, e.g. flags 4 becomes 5 before RecomposeScopeImplKt.updateChangedFlags.
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 block = this.block;
                Function2 content = (Function2) this.content;
                GiftCardFormKt.renderForm(
                    (androidx.compose.ui.Modifier) modifier, (GiftCardFormViewData) state, block, content, composer, changedBits);
                return Unit.INSTANCE;
            }
            // In this branch modifier holds a String, and state and content hold callbacks; they
            // are passed as modifier, block, state, content.
            case 1: {
                Composer composer = (Composer) p;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ActionButtonsScreen.ActionButtonsScreen(
                    (String) modifier, block, (Function0) state, (Function0) content, composer, changedBits);
                return Unit.INSTANCE;
            }
            // In this branch content holds the UiText and state holds a callback.
            default: {
                Composer composer = (Composer) p;
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 state = (Function0) this.state;
                UiText text = (UiText) content;
                SearchBar.INSTANCE.Content((androidx.compose.ui.Modifier) modifier, block, state, text, composer, changedBits);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind at 0, which selects the gift card form branch.
     */
    public ComposeInvoker(androidx.compose.ui.Modifier modifier, GiftCardFormViewData state, Function0 block, Function2 content, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.block = block;
        this.state = state;
        this.content = content;
        this.flags = i;
    }
}
