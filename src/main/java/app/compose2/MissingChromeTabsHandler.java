/*
 * Every invocation throws IllegalStateException whose message names the composition local that is
 * not present.
 */
package app.compose2;

import kotlin.jvm.functions.Function0;

public final class MissingChromeTabsHandler implements Function0 {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalChromeCustomTabsHandler not present".toString());
    }
}
