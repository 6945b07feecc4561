/*
 * Collects the descriptors of the owner's type-parameter serializers, in array order, and passes
 * them to MutableScreenState.create. When there is no serializer, or it returns a null array,
 * create receives null instead of a list.
 */
package serialization;

import java.util.ArrayList;

import serializer.ChildSerializer;

import kotlin.jvm.functions.Function0;

public final class TypeParamDescriptorsProvider implements Function0 {

    public final SerializerOwner owner;

    public TypeParamDescriptorsProvider(SerializerOwner serializerOwner) {
        this.owner = serializerOwner;
    }

    @Override
    public final Object invoke() {
        ContentImageVariants serializer = this.owner.serializer;

        ArrayList list = null;

        ChildSerializer[] arr;
        if (serializer != null && (arr = serializer.typeParametersSerializers())!= null) {

            // The list is sized to the array. An empty array gives an empty list, which is
            // distinct from the null passed when no array exists.
            list = new ArrayList(arr.length);

            for (ChildSerializer childSerializer: arr) {
                list.add(childSerializer.getDescriptor());
            }
        }

        return MutableScreenState.create(list);
    }
}
