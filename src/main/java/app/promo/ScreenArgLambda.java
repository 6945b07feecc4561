/*
 * Function0 whose kind selects what it supplies. Kind 0 returns the captured ImageSource, and kind
 * 1 asks TermsAndConditionsActivity.provideValue. Kind 2 reads the recipe builder's start
 * destination from the launching intent. Any other kind sets a MutableState to true and returns
 * Unit.
 */
package app.promo;

import androidx.compose.runtime.MutableState;

import android.os.BaseBundle;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.cooking.feature.recipe.builder.RecipeBuilderNavigationActivity;
import nl.ah.appie.belbetor.terms.TermsAndConditionsActivity;

public final class ScreenArgLambda implements Function0 {
    public final int kind;
    public final Object argument;

    public ScreenArgLambda(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.argument;
        switch (this.kind) {
            case 0:
                return (ImageSource) obj;
            case 1:
                return TermsAndConditionsActivity.provideValue((TermsAndConditionsActivity) obj);
            case 2:
                int i = RecipeBuilderNavigationActivity.DEFAULT_INDEX;
                BaseBundle extras = ((RecipeBuilderNavigationActivity) obj).getIntent().getExtras();
                // A missing extras bundle and a missing START_DESTINATION value both end in the
                // IllegalStateException below; any non-null string is returned as is.
                if (extras != null) {
                    String string = extras.getString("START_DESTINATION");
                    if (string != null) {
                        return string;
                    }
                }
                throw new IllegalStateException("Intent must contain a start destination for the navigation graph.".toString());
            default:
                Boolean bool = Boolean.TRUE;
                ((MutableState) obj).setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
