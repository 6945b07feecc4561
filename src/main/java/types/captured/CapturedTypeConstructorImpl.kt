/*
 * Constructor for captured types. It has no declaration and no parameters, and it is not
 * denotable. Its single supertype comes from the projection's kind.
 */
package types.captured

import app.builtins.BuiltInsHolder
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import types.KotlinType
import types.TypeProjection
import types.Variance
import types.checker.TypeSupertypeCache

class CapturedTypeConstructorImpl(override val projection: TypeProjection) : CapturedTypeConstructor {
    init {
        // The projection kind is read once when the constructor is created.
        projection.projectionKind
    }

    override val declarationDescriptor: ClassifierDescriptor?
        get() = null

    override val parameters: List<TypeParameterDescriptor>
        get() = emptyList()

    override val supertypes: Collection<KotlinType>
        get() {
            // For example, "out String" gives the supertype String, while "in String" gives
            // nullable Any from the built-ins.
            val type = if (projection.projectionKind == Variance.OUT_VARIANCE) projection.type else builtIns.nullableAnyType
            return listOf(type)
        }

    override fun isDenotable() = false

    override val builtIns: BuiltInsHolder
        get() = projection.type.constructor.builtIns

    /**
     * Stays null until code outside this class assigns a cache.
     */
    var supertypeCache: TypeSupertypeCache? = null

    override fun toString() = "CapturedTypeConstructor($projection)"
}
