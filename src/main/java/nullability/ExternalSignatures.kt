/*
 * Collects qualifier data for functions, keyed by class name plus a JVM-style method descriptor. A
 * ClassBuilder, tied to one ExternalSignatures instance, runs a FunctionBuilder block per
 * function. It then builds the descriptor from the recorded parameter and return types and stores
 * their qualifiers as ArticleContent.
 */
package nullability

import jvm.JvmType
import signature.DescriptorFormatter
import strings.TypeNames

class ExternalSignatures {
    /**
     * Insertion-ordered; a second function with the same class and descriptor replaces the first.
     */
    val signatures = LinkedHashMap<String, ArticleContent>()

    inner class ClassBuilder(val className: String) {
        fun addFunction(name: String, block: FunctionBuilder.() -> Unit) {
            // The block must add parameters and set the return type; anything left unset keeps the
            // "V" return and an empty parameter list.
            val functionBuilder = FunctionBuilder(name).apply(block)
            val parameterTypes = functionBuilder.parameters.map { it.first }
            val returnType = functionBuilder.returnType.first
            // Object return types are written as L<type>; in the descriptor
            val descriptor = functionBuilder.functionName + "(" +
                parameterTypes.joinToString("", transform = DescriptorFormatter.INSTANCE) + ")" +
                (if (returnType.length > 1) TypeNames.wrap(';', "L", returnType) else returnType)
            signatures["$className.$descriptor"] = ArticleContent(
                functionBuilder.returnType.second,
                functionBuilder.parameters.map { it.second }
            )
        }

        inner class FunctionBuilder(val functionName: String) {
            /**
             * Call order is descriptor order, and qualifiers are stored in the same order.
             */
            val parameters = ArrayList<Pair<String, IndexedQualifiers?>>()
            var returnType: Pair<String, IndexedQualifiers?> = Pair("V", null)

            /**
             * Qualifiers are keyed by their position in the vararg; with none the entry holds
             * null, not an empty map.
             */
            fun addParameter(type: String, vararg qualifiers: Qualifier) {
                parameters.add(
                    Pair(
                        type,
                        if (qualifiers.isNotEmpty())
                            IndexedQualifiers(qualifiers.withIndex().associateTo(LinkedHashMap(),
                                { (index, qualifier) -> index to qualifier }))
                        else
                            null
                    )
                )
            }

            /**
             * Clears any qualifiers set earlier for the return type.
             */
            fun setReturnType(type: JvmType) {
                returnType = Pair(type.desc, null)
            }

            /**
             * Unlike addParameter, zero qualifiers give an empty IndexedQualifiers rather than
             * null.
             */
            fun setQualifiedReturnType(type: String, vararg qualifiers: Qualifier) {
                returnType = Pair(
                    type,
                    IndexedQualifiers(qualifiers.withIndex()
                        .associateTo(LinkedHashMap(), { (index, qualifier) -> index to qualifier }))
                )
            }
        }
    }
}
