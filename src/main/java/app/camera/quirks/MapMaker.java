/*
 * Builds a ConcurrentMap from three settings. Without useCustomMap it returns a standard
 * ConcurrentHashMap. With useCustomMap it returns a CommonFragments map whose entry helper follows
 * the key and value strengths, and an unset strength counts as STRONG. toString reports only the
 * strengths that were set, in lower case, through ListLoaderFactory.
 */
package app.camera.quirks;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public final class MapMaker {
    public boolean useCustomMap;
    public CommonFragments.Strength keyStrength;
    public CommonFragments.Strength valueStrength;

    /**
     * The pairs strong/strong, strong/weak, weak/strong and weak/weak each pick the matching entry
     * helper, and any other pair ends in AssertionError. Example: keyStrength null with
     * valueStrength WEAK fails the first test because the value is WEAK. It then fails the second
     * because the key counts as STRONG and the value is WEAK, so it takes the StrongWeak helper.
     */
    public final <K, V> ConcurrentMap<K, V> build() {
        ConcurrentMap<K, V> concurrentHashMap;
        if (this.useCustomMap) {
            CommonFragments.UnsetReference unset = CommonFragments.UNSET;

            CommonFragments.Strength strength = keyStrength;
            if (strength == null) {
                strength = CommonFragments.Strength.STRONG;
            }
            if (strength == CommonFragments.Strength.STRONG && (valueStrength == null || valueStrength == CommonFragments.Strength.STRONG)) {
                concurrentHashMap = new CommonFragments<>(this, CommonFragments.StrongStrongEntry.Helper.INSTANCE);
            } else if ((keyStrength == null ? CommonFragments.Strength.STRONG : keyStrength) != CommonFragments.Strength.STRONG || valueStrength != CommonFragments.Strength.WEAK) {
                if ((keyStrength == null ? CommonFragments.Strength.STRONG : keyStrength) != CommonFragments.Strength.WEAK || valueStrength != null && valueStrength != CommonFragments.Strength.STRONG) {
                    CommonFragments.Strength p1 = keyStrength == null ? CommonFragments.Strength.STRONG : keyStrength;
                    CommonFragments.Strength weak = CommonFragments.Strength.WEAK;
                    if (p1 != weak || valueStrength != weak) {
                        throw new AssertionError();
                    }
                    concurrentHashMap = new CommonFragments<>(this, CommonFragments.WeakWeakEntry.Helper.INSTANCE);
                } else {
                    concurrentHashMap = new CommonFragments<>(this, CommonFragments.WeakStrongEntry.Helper.INSTANCE);
                }
            } else {
                concurrentHashMap = new CommonFragments<>(this, CommonFragments.StrongWeakEntry.Helper.INSTANCE);
            }
        } else {
            // Initial capacity 16, load factor 0.75, concurrency level 4.
            concurrentHashMap = new ConcurrentHashMap<>(16, 0.75f, 4);
        }
        return concurrentHashMap;
    }

    @Override
    public final String toString() {
        String simpleName = MapMaker.class.getSimpleName();
        ListLoaderFactory helper = new ListLoaderFactory(simpleName);
        CommonFragments.Strength strength = keyStrength;
        if (strength != null) {
            String lowerCase = ViewFinder.toLowerCase(strength.toString());
            ListLoaderFactory.ValueHolder keyHolder = new ListLoaderFactory.ValueHolder();

            keyHolder.value = lowerCase;
            keyHolder.name = "keyStrength";
            // Each holder is linked after the current tail and then becomes the tail, so
            // keyStrength is listed before valueStrength.
            helper.holderTail.next = keyHolder;
            helper.holderTail = keyHolder;
        }
        CommonFragments.Strength strength2 = valueStrength;
        if (strength2 != null) {
            String lowerCase2 = ViewFinder.toLowerCase(strength2.toString());
            ListLoaderFactory.ValueHolder valueHolder = new ListLoaderFactory.ValueHolder();

            valueHolder.value = lowerCase2;
            valueHolder.name = "valueStrength";
            helper.holderTail.next = valueHolder;
            helper.holderTail = valueHolder;
        }
        return helper.toString();
    }
}
