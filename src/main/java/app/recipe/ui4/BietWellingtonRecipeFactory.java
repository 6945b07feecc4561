/*
 * Each invoke builds a new RecipeVariantViewData named Biet Wellington from constants only, so
 * separate calls return distinct objects. Its images are two URL sources collected into one
 * ImageSource.Urls.
 */
package app.recipe.ui4;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.recipe.viewdata.RecipeVariantViewData;

import image.source.ImageSource;

public final class BietWellingtonRecipeFactory implements Function0 {
    @Override
    public final Object invoke() {
        List urlList = kotlin.collections.u_2.k(new ImageSource.Url[]{
                new ImageSource.Url(220, 162, 8, "https://images.shop.example/static/recepten/img_100306_220x162_JPG.jpg"),
                new ImageSource.Url(302, 220, 8, "https://images.shop.example/static/recepten/img_100306_302x220_JPG.jpg")
        });
        ImageSource.Urls urls = new ImageSource.Urls(urlList, true);
        return new RecipeVariantViewData(1189728, "Biet Wellington", urls, 30);
    }
}
