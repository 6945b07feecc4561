/*
 * No-argument callback that branches on kind. Kind 0 clears the ProductSearchViewModel held as
 * target, and any other value runs target as a Function0.
 */
package app.discount.callbacks;

import app.productsearch3.ProductSearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PresenterCallLambda
implements Function0 {
	public final int kind;
	public final Object target;

	/**
	 * The target comes first in the constructor and the kind second.
	 */
	public PresenterCallLambda(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				((ProductSearchViewModel)target).clear();
				return Unit.INSTANCE;
			default: {
				((Function0)target).invoke();
				return Unit.INSTANCE;
			}
		}
	}
}
