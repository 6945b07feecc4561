/*
 * Builds, each time it is invoked, a list of four package views from the holder's built-ins
 * module: the built-ins, collections, ranges and annotation packages, in that order.
 */
package app.builtins;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import descriptors.ActionFieldFactory;

public final class BuiltInClassList implements Function0 {
    public final BuiltInsHolder holder;

    public BuiltInClassList(BuiltInsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        BuiltInsHolder builtInsHolder = this.holder;
        // Arrays.asList wraps the array, so the returned list has a fixed size of four and rejects
        // adds or removes.
        return Arrays.asList(new ActionFieldFactory[]{builtInsHolder.getBuiltInsModule()
                .getPackage(BuiltInNames.BUILT_INS_PACKAGE_FQ_NAME),
                builtInsHolder.getBuiltInsModule()
                        .getPackage(BuiltInNames.COLLECTIONS_PACKAGE_FQ_NAME),
                builtInsHolder.getBuiltInsModule()
                        .getPackage(BuiltInNames.RANGES_PACKAGE_FQ_NAME),
                builtInsHolder.getBuiltInsModule()
                        .getPackage(BuiltInNames.ANNOTATION_PACKAGE_FQ_NAME)});
    }
}
