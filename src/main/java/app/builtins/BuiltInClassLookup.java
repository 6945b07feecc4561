/*
 * Resolves a ClassId to its class descriptor in the built-ins package of the holder's module, and
 * throws instead of returning null. The package's member scope is cast to ResolvingScope so it can
 * be asked for a classifier with the built-ins lookup location.
 */
package app.builtins;

import kotlin.jvm.functions.Function1;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import lookup.LookupLocation;
import names.ClassId;
import scopes.MemberScope;
import scopes.ResolvingScope;

public final class BuiltInClassLookup implements Function1 {
    public final BuiltInsHolder holder;

    public BuiltInClassLookup(BuiltInsHolder builtInsHolder) {
        this.holder = builtInsHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        ClassId classId = (ClassId) obj;
        BuiltInsHolder builtInsHolder = this.holder;
        MemberScope memberScope = builtInsHolder.getBuiltInsModule()
                .getPackage(BuiltInNames.BUILT_INS_PACKAGE_FQ_NAME)
                .getMemberScope();
        // A null scope goes to BuiltInsHolder.fail. The throw null after it makes the branch end
        // abruptly even if fail returns.
        if (memberScope != null) {
            LookupLocation lookupLocation = LookupLocation.FROM_BUILTINS;
            ClassifierDescriptor classifier = ((ResolvingScope) memberScope).getContributedClassifier(classId, lookupLocation);
            if (classifier == null) {
                throw new AssertionError("Built-in class " + BuiltInNames.BUILT_INS_PACKAGE_FQ_NAME.child(classId) + " is not found");
            } else if (classifier instanceof ClassDescriptor) {
                return (ClassDescriptor) classifier;
            } else {
                throw new AssertionError("Must be a class descriptor " + classId + ", but was " + classifier);
            }
        } else {
            BuiltInsHolder.fail(11);
            throw null;
        }
    }
}
