/*
 * No-argument callback that branches on kind. Kind 0 hands the payload, as a RecentSearchTerm, to
 * the SearchTermAdapter's onDeleteIconClick. Every other kind calls owner as a Function1 with the
 * payload as a String.
 */
package app.discount.callbacks;

import filter.RecentSearchTerms.RecentSearchTerm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda
implements Function0 {
	public final int kind;
	public final Object owner;
	public final Object payload;

	public DispatchLambda(int kind, Object owner, Object payload) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				((SearchTermAdapter)owner).onDeleteIconClick.invoke((RecentSearchTerm)payload);
				return Unit.INSTANCE;
			}
			// Any nonzero kind, for example 1, lands here. An owner or payload of the wrong type
			// throws ClassCastException.
			default: {
				((Function1)owner).invoke((String)payload);
				return Unit.INSTANCE;
			}
		}
	}
}
