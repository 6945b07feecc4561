/*
 * Supplies Unit for selector 0 and, for any other selector, a fixed RecipeVariantViewData built
 * from constant values, with two URL image sources wrapped in ImageSource.Urls.
 */
package app.basket.ui;

import java.util.List;

import app.recipe.viewdata.RecipeVariantViewData;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VegaWellingtonPreviewProvider implements Function0 {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ VegaWellingtonPreviewProvider(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only selector 0 returns Unit; every other value builds the view data.
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                // Two image sizes, 220x162 and 302x220 (url, width, height, placeholder while loading).
                List k = kotlin.collections.CollectionsKt.listOf(new ImageSource.Url[]{new ImageSource.Url("https://images.example/static/recepten/img_RAM_PRD126702_220x162_JPG.jpg", 220, 162, true), new ImageSource.Url("https://images.example/static/recepten/img_RAM_PRD126702_302x220_JPG.jpg", 302, 220, true)});
                // Each call builds a fresh list and a new view-data object; the numeric id and the
                // trailing int are constants, not derived from any input.
                return new RecipeVariantViewData(1193230, "Vega Wellington", new ImageSource.Urls(k, true), 30);
        }
    }
}
