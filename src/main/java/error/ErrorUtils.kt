/*
 * Builds error types and scopes and holds shared error instances. Class-level errors create an
 * ErrorScopeImpl, use it as the type constructor of an ErrorTypeWithConstructor, and give that an
 * inner ERROR_TYPE_SCOPE error named after the constructor. isError recognizes ErrorClassType
 * directly or after unwrap.
 */
package error

import descriptors.KotlinType
import descriptors.ModuleDescriptor
import names.Name
import types.TypeConstructor

object ErrorUtils {
    /**
     * The flag picks the class: true yields ErrorTypeWithFlag, false a plain ErrorTypeBase, both
     * with the same kind and format parameters.
     */
    @JvmStatic
    fun createErrorTypeWithFlag(
        kind: ErrorTypeKind,
        typeProjection: Boolean,
        vararg formatParams: String
    ): ErrorTypeBase =
        if (typeProjection) ErrorTypeWithFlag(kind, *formatParams)
        else ErrorTypeBase(kind, *formatParams)

    @JvmStatic
    fun createErrorTypeForKind(kind: ErrorTypeKind, vararg formatParams: String): ErrorTypeBase =
        createErrorTypeWithFlag(kind, false, *formatParams)
    @JvmStatic
    fun createErrorTypeForClass(
        kind: ErrorEntityKind,
        vararg formatParams: String
    ) = createErrorTypeWithConstructor(
        kind,
        emptyList(),
        createErrorScope(kind, *formatParams),
        *formatParams
    )

    @JvmStatic
    fun createErrorScope(kind: ErrorEntityKind, vararg formatParams: String) =
        ErrorScopeImpl(kind, *formatParams)

    @JvmStatic
    fun createErrorTypeWithConstructor(
        kind: ErrorEntityKind,
        arguments: List<TypeProjection>,
        typeConstructor: TypeConstructor,
        vararg formatParams: String
    ): ErrorTypeWithConstructor {
        // Arguments pass through unchanged; createErrorTypeForClass always supplies an empty list.
        return ErrorTypeWithConstructor(
            typeConstructor,
            createErrorTypeForKind(
                ErrorTypeKind.ERROR_TYPE_SCOPE,
                typeConstructor.toString()
            ),
            kind,
            arguments,
            false,
            *formatParams
        )
    }

    /**
     * Null gives false; a type that is the error module descriptor itself, compared by identity,
     * also counts.
     */
    @JvmStatic
    fun isError(type: KotlinType?): Boolean = type != null && (
        type is ErrorClassType || type.unwrap() is ErrorClassType || type === errorModuleDescriptor
        )

    @JvmField
    val errorModuleDescriptor: ErrorModuleDescriptor = ErrorModuleDescriptor
    @JvmField
    val errorClass = ErrorClassType(
        Name.special(ErrorEntity.ERROR_CLASS.messageFormat.format("unknown class"))
    )
    /**
     * Both shared class errors pass no format parameters, so their scope and type get an empty
     * vararg.
     */
    @JvmField
    val cyclicSupertypesType = createErrorTypeForClass(ErrorEntityKind.CYCLIC_SUPERTYPES)
    @JvmField
    val errorPropertyType = createErrorTypeForClass(ErrorEntityKind.ERROR_PROPERTY_TYPE)
    @JvmField
    val errorModuleSet: Set<ModuleDescriptor> = setOf(ErrorModuleDescriptorImpl())
}
