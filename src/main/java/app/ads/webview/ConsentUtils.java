/*
 * Groups unrelated helpers with a Provider2 implementation. renderText is a Compose function that
 * draws a centered, headline-style consent message in the theme's text colour. formatErrorMessage
 * builds a quoted error summary, and get2 wraps the shared task executor. createCompletedFuture
 * creates a CompletableSignal constructed with true and with no parent.
 */
package app.ads.webview;

import dagger.internal.Preconditions;

import async.CompletableSignal;

import com.google.android.gms.internal.ads.o80;
import com.google.android.gms.internal.ads.r80;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.List;

import kotlin.collections.CollectionsKt;

import material.Text2;

import app.feed.ui2.SimpleRecomposeAction;

import app.ui.theme3.Colors;

import androidx.compose.ui.res.StringResources_androidKt;

import style.TextAlignment;

import text.TextStyleSpec;

import app.ui.theme3.ThemeLocals;
import app.ui.theme3.Typography;

import ui.theme.TextStyles;

public class ConsentUtils implements Provider2, o80, r80 {

    /**
     * Follows the restartable-group protocol. The body runs when a nonzero flag forces it or the
     * composer is not skipping; otherwise the group is skipped. Afterwards a SimpleRecomposeAction
     * carrying the same flag is registered so the group can be restarted.
     */
    public static final void renderText(int _rememberSkippable, Composer _wrappedComposition) {
        String main;
        Composer _rememberDialog = _wrappedComposition.startRestartGroup(-1973928602);
        if ((_rememberSkippable != 0) || !_rememberDialog.getSkipping()) {
            main = StringResources_androidKt.stringResource(com.eldevex.albertheijn.R.string.this_activity_requires_user_consent, _rememberDialog, 0);
            Typography _typography = _rememberDialog.consume(ThemeLocals.INSTANCE.getTypography());
            Colors _colors = _rememberDialog.consume(ThemeLocals.INSTANCE.getColors());
            // Starts from the theme's headlineLarge style and overrides only the text colour and
            // the centered alignment.
            TextStyleSpec style = TextStyleSpec.copyWith(_typography.headlineLarge(), _colors.textColor(), 0L, null, null, 0L, TextAlignment.CENTERED, null, 0, 0L, null, null, 16773118);

            // Only the message text and the style carry real values; the other slots receive zeros
            // and nulls.
            Text2.render(
                    main, null,
                    0L, 0L,
                    null, null,
                    null,
                    0L, null,
                    null,
                    0L, 0, false, 0,
                    0, null,
                    style,
                    _rememberDialog, 0, 0, 65534
            );
        } else {
            _rememberDialog.skipToGroupEnd();
        }
        ScopeUpdateScope _endRestartGroup = _rememberDialog.endRestartGroup();
        // endRestartGroup can return null, and in that case no restart action is registered.
        if (_endRestartGroup != null) {
            _endRestartGroup.updateScope(new SimpleRecomposeAction(_rememberSkippable));
        }
    }

    public static final String formatErrorMessage(String errorType, String errorCode, List errors) {
        // Joins the errors with newlines, no prefix or postfix, and no limit (-1). Example: type
        // Parse, code 42 and errors [x, y] give "Parse" 42 with: followed by x and y on separate
        // lines.
        String joinToString = CollectionsKt.joinToString((Iterable) errors, "\n", "", "", -1, "...", null);
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        sb.append(errorType);
        sb.append("\" ");
        sb.append(errorCode);
        sb.append(" with:\n");
        sb.append(joinToString);
        return sb.toString();
    }

    @Override
    public Object get2() {
        TaskExecutor taskExecutor = ConsentThreads.executor;
        // Throws if the shared executor has not been set; each call returns a new wrapper around
        // it.
        Preconditions.checkNotNull(taskExecutor);
        return new ExecutorWrapper(taskExecutor);
    }

    public static CompletableSignal createCompletedFuture() {
        CompletableSignal<Object> _foo = new CompletableSignal<>(true);
        _foo.initParent(null);
        return _foo;
    }


}
