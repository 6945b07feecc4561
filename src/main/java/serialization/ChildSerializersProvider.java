/*
 * Supplies the owner's child serializers. If the owner has no serializer, or the serializer
 * returns a null array, it falls back to ContentMedia.EMPTY_SERIALIZERS.
 */
package serialization;

import serializer.ChildSerializer;

import kotlin.jvm.functions.Function0;

public final class ChildSerializersProvider implements Function0 {

    public final SerializerOwner owner;

    public ChildSerializersProvider(SerializerOwner serializerOwner) {
        this.owner = serializerOwner;
    }

    @Override
    public final Object invoke() {
        ContentImageVariants serializer = this.owner.serializer;

        if (serializer != null) {
            ChildSerializer[] arr = serializer.childSerializers();

            if (arr != null) {
                return arr;
            }
        }

        // Both the absent-serializer case and the null-array case reach this shared fallback.
        return ContentMedia.EMPTY_SERIALIZERS;
    }
}
