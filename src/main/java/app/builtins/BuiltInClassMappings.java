/*
 * Builds the three tables of BuiltInsHolder.BuiltInMaps by walking every Dct constant and
 * resolving its type name and its array type name to default types through the holder. One table
 * is keyed by the Dct constant, one maps the plain type to its array type, and one maps the array
 * type back to the plain type.
 */
package app.builtins;

import types.ListLoaderFactory;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class BuiltInClassMappings implements Function0 {
    public final BuiltInsHolder holder;

    public BuiltInClassMappings(BuiltInsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        EnumMap enumMap = new EnumMap(Dct.class);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        // If two constants resolve to the same type, the later one overwrites the earlier entries
        // in both hash maps.
        for (Dct java : Dct.values()) {
            String typeName = java.getTypeName()
                    .asString();
            BuiltInsHolder builtInsHolder = this.holder;
            // A null name for either lookup goes to fail and aborts the build, so partial maps are
            // never returned.
            if (typeName != null) {
                ListLoaderFactory javaClass = builtInsHolder
                        .getBuiltInClassByName(typeName)
                        .getDefaultType();
                // The throw null after fail keeps this branch from falling through even if fail
                // returns.
                if (javaClass == null) {
                    BuiltInsHolder.fail(47);
                    throw null;
                }
                String arrayTypeName = java.getArrayTypeName()
                        .asString();
                if (arrayTypeName != null) {
                    ListLoaderFactory javaClass2 = builtInsHolder
                            .getBuiltInClassByName(arrayTypeName)
                            .getDefaultType();
                    if (javaClass2 == null) {
                        BuiltInsHolder.fail(47);
                        throw null;
                    }
                    enumMap.put(java, javaClass2);
                    hashMap.put(javaClass, javaClass2);
                    hashMap2.put(javaClass2, javaClass);
                } else {
                    BuiltInsHolder.fail(46);
                    throw null;
                }
            } else {
                BuiltInsHolder.fail(46);
                throw null;
            }
        }
        return new BuiltInsHolder.BuiltInMaps(enumMap, hashMap, hashMap2);
    }
}
