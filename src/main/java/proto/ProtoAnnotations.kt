/*
 * Bundles an extension registry with typed extension handles, one for each place where serialized
 * metadata can hold an annotation list or a constant value: constructors, classes, functions,
 * properties and their getters and setters, enum entries, parameters, types and type parameters.
 * Every constructor argument except packageFqName is copied into a read-only property of the same
 * name, so an instance keeps the handles it was built with. The four extra annotation handles are
 * never set from arguments and are always null in this class, so any reader of them must handle
 * the null case.
 */
package proto

import Fi.a_2
import Fi.b_2
import Fi.c_2
import Fi.f_2
import Fi.h_2
import Fi.m_2
import Fi.p_2
import Fi.r_2
import Fi.t_2
import Li.e_2
import Li.g_2

/**
 * Protobuf extensions used to read annotations and compile-time values from serialized metadata.
 * [packageFqName] is accepted but not kept.
 */
open class ProtoAnnotations(
    extensionRegistry: e_2,
    packageFqName: g_2.f_2<*, *>,
    constructorAnnotation: g_2.f_2<c_2, List<a_2>>,
    classAnnotation: g_2.f_2<b_2, List<a_2>>,
    functionAnnotation: g_2.f_2<h_2, List<a_2>>,
    propertyAnnotation: g_2.f_2<m_2, List<a_2>>,
    propertyGetterAnnotation: g_2.f_2<m_2, List<a_2>>,
    propertySetterAnnotation: g_2.f_2<m_2, List<a_2>>,
    enumEntryAnnotation: g_2.f_2<f_2, List<a_2>>,
    compileTimeValue: g_2.f_2<m_2, a_2.b_2.c_2>,
    parameterAnnotation: g_2.f_2<t_2, List<a_2>>,
    typeAnnotation: g_2.f_2<p_2, List<a_2>>,
    typeParameterAnnotation: g_2.f_2<r_2, List<a_2>>,
) {
    val extensionRegistry: e_2 = extensionRegistry
    val constructorAnnotation: g_2.f_2<c_2, List<a_2>> = constructorAnnotation
    val classAnnotation: g_2.f_2<b_2, List<a_2>> = classAnnotation
    val functionAnnotation: g_2.f_2<h_2, List<a_2>> = functionAnnotation
    val extraFunctionAnnotation: g_2.f_2<h_2, List<a_2>>? = null
    val propertyAnnotation: g_2.f_2<m_2, List<a_2>> = propertyAnnotation
    val propertyGetterAnnotation: g_2.f_2<m_2, List<a_2>> = propertyGetterAnnotation
    val propertySetterAnnotation: g_2.f_2<m_2, List<a_2>> = propertySetterAnnotation
    val extraPropertyAnnotation: g_2.f_2<m_2, List<a_2>>? = null
    val secondExtraPropertyAnnotation: g_2.f_2<m_2, List<a_2>>? = null
    val thirdExtraPropertyAnnotation: g_2.f_2<m_2, List<a_2>>? = null
    val enumEntryAnnotation: g_2.f_2<f_2, List<a_2>> = enumEntryAnnotation
    /**
     * This is the only handle whose value is a single item rather than a List, since a property
     * holds one compile-time value.
     */
    val compileTimeValue: g_2.f_2<m_2, a_2.b_2.c_2> = compileTimeValue
    val parameterAnnotation: g_2.f_2<t_2, List<a_2>> = parameterAnnotation
    val typeAnnotation: g_2.f_2<p_2, List<a_2>> = typeAnnotation
    val typeParameterAnnotation: g_2.f_2<r_2, List<a_2>> = typeParameterAnnotation
}
