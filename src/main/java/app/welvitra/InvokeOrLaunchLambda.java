/*
 * Chooses between two actions by kind. Kind 0 invokes the stored Function0, and any other kind
 * treats the target as a WebViewController and hands a new LoadPageBlock to qj.h_2.c with the
 * controller's scope.
 */
package app.welvitra;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import webview.LoadPageBlock;
import webview.WebViewController;

/**
 * Invokes a callback or starts loading the page, depending on kind.
 */
public final class InvokeOrLaunchLambda implements Function0 {
    public final int kind;
    /**
     * Holds a Function0 for kind 0 and a WebViewController otherwise; the cast in invoke throws on
     * a mismatch.
     */
    public final Object target;

    public InvokeOrLaunchLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            }
            default: {
                WebViewController controller = (WebViewController) target;
                controller.getClass();
                qj.h_2.c(controller.scope, null, null, new LoadPageBlock(controller, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
