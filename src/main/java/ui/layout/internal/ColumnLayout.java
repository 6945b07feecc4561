/*
 * Three static helpers: two build strings with StringBuilder, one returning the finished text and
 * one the builder for more appends, and one runs a composable lambda with a holder and composer
 * before passing a key to the composer.
 */
package ui.layout.internal;

import C0.ComposableLambdaHolder;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ColumnLayout {
    /**
     * The builder is mutated, so any earlier contents are part of the returned string.
     */
    public static String appendAndBuild(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void applyAndUpdate(int changed, ComposableLambda composableLambda, ComposableLambdaHolder composableLambdaHolder, ComposerImpl composerImpl, int key) {
        composableLambda.l(composableLambdaHolder, composerImpl, changed);
        composerImpl.x(key);
    }
}
