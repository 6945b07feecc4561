/*
 * Wraps MemberDeserializer.loadFunction as a Kotlin function reference. It reports the owner, name
 * and JVM signature that reflection uses to identify that member. Calling invoke runs loadFunction
 * directly.
 */
package reflection.callables

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * A reference to [MemberDeserializer.loadFunction], kept as a single shared instance.
 */
internal class LoadFunctionReference(arity: Int): FunctionReference(arity),Function2<MemberDeserializer,ProtoBuf.Function,Any?> {
    companion object {
        /**
         * Arity 2 matches the two parameters of invoke, the deserializer receiver and the function
         * proto.
         */
        val instance = LoadFunctionReference(2)
    }

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)

    /**
     * The descriptor must match loadFunction as compiled, taking a ProtoBuf$Function and returning
     * a SimpleFunctionDescriptor.
     */
    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override val name: String
        get() = "loadFunction"

    override fun invoke(p1: MemberDeserializer, p2: ProtoBuf.Function): Any? {
        // The loaded descriptor is returned untyped as Any?, as the Function2 type parameters
        // declare.
        return p1.loadFunction(p2)
    }
}
