/*
 * Matches a spell checker only when its package name equals the fixed input method package string,
 * compared exactly and case-sensitively.
 */
package app.flutter.host;

import android.view.textservice.SpellCheckerInfo;

import java.util.function.Predicate;

/**
 * Predicate used when finding the LatinIME.
 */
public final class LatinImePackagePredicate implements Predicate<SpellCheckerInfo> {
    @Override
    public final boolean test(SpellCheckerInfo spellCheckerInfo) {
        return spellCheckerInfo.getPackageName().equals("com.google.android.inputmethod.latin");
    }
}
