/*
 * Builds a reflective method signature string, checks a type's declaration recursively, and serves
 * as a ConfigSupplier.
 */
package app.scope.resolve

import app.ads3.ConfigSupplier
import app.builtins.BuiltinNames
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.K5_2
import descriptors.ClassDescriptor
import descriptors.TypeAliasDescriptor
import descriptorutils.fqNameOf
import inlineclasses.isInlineClass
import reflection.typeDescriptor
import typealiases.expandedType
import types.KotlinType
import java.lang.reflect.Method

internal class SignatureUtils : ConfigSupplier {

    override fun get(): Any? = (K5_2.b.get() as J5_2).zzb()

    companion object {
        @JvmStatic
        fun methodSignature(method: Method): String {
            val name = method.name
            val paramTypes = method.parameterTypes.joinToString(prefix = "(", postfix = ")", separator = "") { typeDescriptor(it) }
            val returnType = typeDescriptor(method.returnType)
            return name + paramTypes + returnType
        }

        // True when the declaration is an inline class other than EXCLUDED_CLASS_NAME. For a type
        // alias the check repeats on the expanded type, so alias chains are followed. Any other
        // declaration, or none, gives false.
        @JvmStatic
        fun isTypeFromBuiltIns(type: KotlinType): Boolean =
            type.typeConstructor().declarationDescriptor()?.let { declaration ->
                isInlineClass(declaration) && fqNameOf(declaration as ClassDescriptor) != BuiltinNames.EXCLUDED_CLASS_NAME
            } == true || isTypeFromBuiltIns(
                expandedType(
                    type.typeConstructor().declarationDescriptor() as? TypeAliasDescriptor ?: return false
                )
            )
    }
}
