/*
 * Accepts exactly one value on behalf of an ObjectContext and writes it under the field descriptor
 * and inline flag held in its public fields. The valueWritten flag enforces the one-value rule:
 * strings go to writeString and booleans to writeInt.
 */
package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements encoders.ValueSink {

    public final ObjectContext context;
    /**
     * This is read together with inline at write time, so both must hold the intended values
     * before an add call.
     */
    public com.google.firebase.encoders.FieldDescriptor fieldDescriptor;
    public boolean valueWritten = false;
    public boolean inline = false;

    public ValueEncoderContext(ObjectContext objectContext) {
        this.context = objectContext;
    }

    @NonNull
    @Override
    public final encoders.ValueSink addString(String statusDetail) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before writing, so even a write that throws IOException uses up the
        // single allowed value.
        valueWritten = true;
        com.google.firebase.encoders.FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inline = this.inline;
        context.writeString(fieldDescriptor, statusDetail, inline);
        return this;
    }

    @NonNull
    @Override
    public final encoders.ValueSink addBoolean(boolean value) throws IOException {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueWritten = true;
        com.google.firebase.encoders.FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inline = this.inline;
        // Booleans are stored as ints, with true written as 1 and false as 0.
        context.writeInt(fieldDescriptor, value ? 1 : 0, inline);
        return this;
    }
}
