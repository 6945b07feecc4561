/*
 * Tagged Function0: any tag other than 1 returns Unit, while tag 1 builds a value from
 * AbbreviationExpander's keys.
 */
package app.savings.details;

import app.text3.AbbreviationExpander;
import app.ui.message.TagLambda;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SelectorLambda implements Function0 {
    public final /* synthetic */ int a;

    public /* synthetic */ SelectorLambda(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // The key set, the "|" separator and TagLambda(1) go to CollectionsKt.W. Its
                // result is passed to C0.n_2.d along with a pattern text whose extra alternative
                // matches a hyphen only between two digits.
                return C0.n_2.d(CollectionsKt.W(AbbreviationExpander.abbreviations.keySet(), "|", null, null, new TagLambda(1), 30), "|(?<=\\d)\\-(?=\\d)");
            default:
                return Unit.INSTANCE;
        }
    }
}
