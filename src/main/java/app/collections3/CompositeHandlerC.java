/*
 * Pairs a listener-set event (Alternative for kind 0, Payload otherwise) with a Tink key parsing
 * function that turns a proto serialization of an HMAC key into an HmacKey. parseKey checks the
 * type URL, decodes the proto and accepts only version 0. It builds HmacParameters from the key
 * length, tag size, hash and output prefix type, then builds the key from copied key bytes, those
 * parameters and the serialization's ID requirement. Static helpers mix an element's hash and
 * append three values to a StringBuilder.
 */
package app.collections3;

import com.google.android.gms.internal.ads.kd0;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import analytics.Payload;
import hmac.HmacKey;
import hmac.HmacParameters;
import hmac.HmacProtoConverter;
import keys.Key;
import keyserialization.KeyParser;
import keyserialization.ProtoKeySerialization;
import keyserialization.Serialization;
import metadata.Metadata;
import protos.HmacKeyProto;
import values.Element;

import java.security.GeneralSecurityException;

public final class CompositeHandlerC implements playerevents.ListenerSet.Event, mediaevents.ListenerSet.Event, KeyParser.ParsingFunction {
    // Selects which listener type invoke() expects.
    public final int kind;

    public CompositeHandlerC() {
        // Kind 3 reaches the default branch of invoke, so the target is treated as a Payload.
        this.kind = 3;
    }

    public static int hashWith(int seed, int multiplier, Element element) {
        // Computes (hash + seed) * multiplier; with element hash 1, seed 0 and multiplier 31 the
        // result is 31, and overflow wraps.
        return (element.hashCode() + seed) * multiplier;
    }

    public static void appendAll(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    @Override
    public Key parseKey(Serialization empty) throws GeneralSecurityException {
        String str = "type.googleapis.com/google.crypto.tink.HmacKey";
        // The argument must be a ProtoKeySerialization; any other Serialization fails this cast
        // with ClassCastException before the URL is checked.
        ProtoKeySerialization outputPrefixTypeEnum = (ProtoKeySerialization) empty;
        // This IllegalArgumentException is thrown outside the try, so it reaches the caller as is
        // and is not converted to GeneralSecurityException.
        if (!outputPrefixTypeEnum.typeUrl.equals(str)) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            HmacKeyProto hmacKey = HmacKeyProto.parseFrom(outputPrefixTypeEnum.value, com.google.crypto.tink.shaded.protobuf.n_2.a());
            if (hmacKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            HmacParameters.Builder paramsBuilder;
            HmacParameters keyParams;
            HmacKey.Builder keyBuilder;
            HmacKey key;

            paramsBuilder = new HmacParameters.Builder();
            paramsBuilder.keySize = null;
            paramsBuilder.tagSize = null;
            paramsBuilder.hashType = null;
            paramsBuilder.variant = HmacParameters.Variant.DEFAULT;
            // Key size comes from the length of the stored key bytes, so a 32-byte key value
            // yields keySize 32.
            paramsBuilder.keySize = hmacKey.getKeyValue().size();
            paramsBuilder.tagSize = hmacKey.getParams().getTagSize();
            paramsBuilder.hashType = HmacProtoConverter.toHashType(hmacKey.getParams().getHash());
            paramsBuilder.variant = HmacProtoConverter.toVariant(outputPrefixTypeEnum.outputPrefixType);
            // An IllegalArgumentException raised while building the parameters or the key is
            // caught below and rethrown as GeneralSecurityException.
            keyParams = paramsBuilder.build();

            keyBuilder = new HmacKey.Builder();
            keyBuilder.keyBytes = null;
            keyBuilder.idRequirement = null;
            keyBuilder.parameters = keyParams;
            byte[] keyValue = hmacKey.getKeyValue().p();
            kd0 secretBytes = new kd0(bytesutil.Bytes.copyFrom(keyValue));
            keyBuilder.keyBytes = secretBytes;
            keyBuilder.idRequirement = outputPrefixTypeEnum.idRequirement;
            key = keyBuilder.build();
            return key;
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    public CompositeHandlerC(int builder, long partial, Payload.Builder next) {
        this.kind = 1;
    }

    @Override
    public void invoke(Object target) {
        switch (kind) {
        case 0:
            ((Alternative) target).getClass();
            break;
        default:
            ((Payload) target).getClass();
            break;
        }
    }

    public CompositeHandlerC(Alternative.Holder holder, Metadata message) {
        this.kind = 0;
    }
}
