/*
 * A frame layout that inflates the meta-info bar binding and attaches it to itself, then animates
 * changes to its child layout. It also offers a helper that turns a string into bullet-styled
 * text, with the indent and bullet size taken from dimension resources.
 */
package nl.ah.appie.recipes.detail;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldevex.albertheijn.R;

import f.a.a.f1.i1.BulletSpan;
import f.a.a.t.i.RecipeDetailMetaInfoBarBinding;

public final class RecipeInfoMetaBar extends FrameLayout {
    public final RecipeDetailMetaInfoBarBinding binding;

    public RecipeInfoMetaBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        binding = RecipeDetailMetaInfoBarBinding.inflate(LayoutInflater.from(context), this, true);

        // Animates children as they appear, disappear or change size inside this bar.
        setLayoutTransition(new LayoutTransition());
    }

    public SpannableString createBulletText(String text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text, and the dimension resources are read again on every
        // call.
        spannable.setSpan(
                        new BulletSpan(
                            getResources().getDimensionPixelSize(
                                R.dimen.recipe_detail_bullet_indent),
                            getResources().getDimensionPixelSize(
                                R.dimen.recipe_detail_bullet_size)),
                        0, text.length(), 0);
        return spannable;
    }
}
