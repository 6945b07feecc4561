/*
 * Click callback for one recent search term. It passes the captured term and its list index to the
 * SearchTermAdapter's onSearchTermClick handler.
 */
package app.discount.callbacks;

import filter.RecentSearchTerms.RecentSearchTerm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateLambda
implements Function0 {
	public final SearchTermAdapter owner;
	public final RecentSearchTerm content;
	public final int index;

	public StateLambda(SearchTermAdapter owner, RecentSearchTerm content, int index) {
		this.owner = owner;
		this.content = content;
		this.index = index;
	}

	@Override
	public final Object invoke() {
		// The handler is read from the adapter when invoke runs, not when this callback is built.
		Function2 function2 = owner.onSearchTermClick;
		RecentSearchTerm recentSearchTerm = content;
		int n = index;
		// The index is boxed into an Integer because Function2 takes its arguments as objects.
		Integer n2 = n;
		function2.invoke((Object)recentSearchTerm, (Object)n2);
		return Unit.INSTANCE;
	}
}
