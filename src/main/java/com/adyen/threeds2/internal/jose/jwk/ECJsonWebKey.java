package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.strings.DecoderState;

import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.event.RuntimeErrorEventImpl;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithms;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithms;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.util.BigEndianBigInt;
import com.adyen.threeds2.internal.jose.util.ConcatKdf;
import com.adyen.threeds2.internal.jose.util.Curve;
import com.adyen.threeds2.internal.jose.util.ECUtil;
import com.adyen.threeds2.internal.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON Web Key (JWK) used to store an elliptic curve cryptography (ECC) key.
 */
public final class ECJsonWebKey extends JsonWebKeyPair {
    private static int counterPrimary;
    private static int counterSecondary = 1;
    private static int scrambleKey;
    private static int cycleState = 1;
    private static int cycleIndex;

    private Curve curve;
    private ECPublicKey publicKey;
    private ECPrivateKey privateKey;

    static {
        initScrambleKey();
        Color.argb(0, 0, 0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        cycleIndex = (cycleState + 49) % 128;
    }

    public static void initScrambleKey() {
        scrambleKey = 1599387406;
    }

    // Decodes a string and returns it, so it can be used as an argument of super().
    private static String unscramble(int androidVersion, int cardinality, String data, boolean reversed, int length) {
        Object[] tmp = new Object[1];
        unscrambleString(androidVersion, cardinality, data, reversed, length, tmp);
        return (String) tmp[0];
    }

    // Decodes an obfuscated string and stores the result in tmp[0].
    private static void unscrambleString(int androidVersion, int cardinality, String data, boolean reversed, int length, Object[] tmp) {
        char[] arr = null;
        if (data != null) {
            counterSecondary = (counterPrimary + 11) % 128;
            arr = data.toCharArray();
        }
        DecoderState state = new DecoderState();
        char[] chars = new char[length];
        state.index = 0;
        while (state.index < length) {
            chars[state.index] = InvalidInputException.mixChar(chars[state.index] = (char) ((state.current = arr[state.index]) + androidVersion), scrambleKey);
            RuntimeErrorEventImpl.advance(state, state);
        }

        if (cardinality > 0) {
            state.shift = cardinality;
            char[] tmpTwo = new char[length];
            System.arraycopy(chars, 0, tmpTwo, 0, length);
            System.arraycopy(tmpTwo, 0, chars, length - state.shift, state.shift);
            System.arraycopy(tmpTwo, state.shift, chars, 0, length - state.shift);
        }

        if (reversed) {
            char[] tmpThree = new char[length];
            state.index = 0;
            while (state.index < length) {
                counterPrimary = (counterSecondary + 91) % 128;
                tmpThree[state.index] = chars[length - state.index - 1];
                RuntimeErrorEventImpl.advance(state, state);
            }
            counterPrimary = (counterSecondary + 123) % 128;
            chars = tmpThree;
        }

        tmp[0] = new String(chars);
    }

    /**
     * Constructor of new ECJsonWebKey.
     *
     * @param id    The ID of the key.
     * @param curve The curve of the key pair.
     */
    public ECJsonWebKey(String id, Curve curve) {
        super(id, unscramble(Drawable.resolveOpacity(0, 0) + 87, 2 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "\u0001\uffff", false, 2 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
        this.curve = curve;

        KeyPair keyPair = ECUtil.initKeyPair(curve);

        this.publicKey = (ECPublicKey) keyPair.getPublic();
        this.privateKey = (ECPrivateKey) keyPair.getPrivate();
    }

    public final byte[] deriveSharedKey(String algorithmId, String partyUInfo, String partyVInfo, ECPublicKey peerPublicKey) {
        cycleIndex = (cycleState + 87) % 128;
        byte[] sharedSecret = cycleIndex % 2 != 0 ? ECUtil.generateSharedSecret(peerPublicKey, this.privateKey) : ECUtil.generateSharedSecret(peerPublicKey, this.privateKey);

        return cycleIndex % 2 != 0 ? ConcatKdf.deriveKeyForSharedSecret(sharedSecret, sharedSecret.length >>> 4, algorithmId, partyUInfo, partyVInfo) : ConcatKdf.deriveKeyForSharedSecret(sharedSecret, sharedSecret.length << 3, algorithmId, partyUInfo, partyVInfo);
    }

    @Override
    public final void destroy() {
        cycleIndex = (cycleState + 57) % 128;
        super.destroy();
        this.curve = null;
        this.publicKey = null;
        try {
            if (this.privateKey != null) {
                this.privateKey.destroy();
                this.privateKey = null;
            }
        } catch (Throwable ignored) {
            this.privateKey = null;
            return;
        }

        cycleState = (cycleIndex + 97) % 128;
    }

    @Override
    public final CryptoContext generateCryptoContext() {
        try {
            ECJsonWebKey ek = new ECJsonWebKey(this.getId(), Curve.P256);
            JSONObject header = new JSONObject();
            String kid = ek.getId();

            if (kid != null) {
                cycleIndex = (cycleState + 7) % 128;
                if (cycleIndex % 2 != 0) {
                    kid.isEmpty();
                    throw null;
                }
                if (!kid.isEmpty()) {
                    cycleIndex = (cycleState + 107) % 128;
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    header.put(unscramble(123 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3, "\u0003\u0001\ufffc", false, 3 - TextUtils.getOffsetAfter("", 0)).intern(), kid);
                }
            }

            header.put(unscramble(125 - (android.os.Process.myPid() >> 22), 2 - TextUtils.indexOf("", "", 0, 0), "\u0006\ufffb\u0001", true, ExpandableListView.getPackedPositionType(0L) + 3).intern(), ek.toPublicJson());

            ContentEncryptionAlgorithm algorithm = ContentEncryptionAlgorithms.A128CBC_HS256;
            JWEHeader jweHeader = new JWEHeader(KeyManagementAlgorithms.ECDH_ES, algorithm, header);

            byte[] sharedKey = ek.deriveSharedKey(null, null, this.getId(), this.getPublicKeyField());
            SharedJsonWebKey sk = new SharedJsonWebKey(this.getId(), sharedKey);
            ContentEncryptionKey cek = KeyManagementAlgorithms.DIRECT.createContentEncryptionKey(algorithm, sharedKey);
            CryptoContext context = new CryptoContext(jweHeader, cek, sk);
            sk.destroy();
            cycleState = (cycleIndex + 19) % 128;
            return context;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final PrivateKey getPrivateKey() {
        cycleState = (cycleIndex + 9) % 128;
        if (cycleState % 2 == 0) {
            this.getPrivateKeyField();
            throw null;
        }
        return this.getPrivateKeyField();
    }

    @Override
    public final PublicKey getPublicKey() {
        cycleState = (cycleIndex + 93) % 128;
        ECPublicKey publicKey = this.getPublicKeyField();
        cycleIndex = (cycleState + 53) % 128;
        if (cycleIndex % 2 != 0) {
            throw null;
        }
        return publicKey;
    }

    @Override
    public final boolean isDestroyed() {
        boolean curveCleared;
        if (this.curve == null) {
            cycleState = (cycleIndex + 101) % 128;
            curveCleared = true;
        } else {
            curveCleared = false;
        }
        boolean publicKeyCleared;
        if (this.publicKey == null) {
            cycleState = (cycleIndex + 27) % 128;
            publicKeyCleared = true;
        } else {
            publicKeyCleared = false;
        }
        boolean privateKeyCleared = this.privateKey == null;
        return curveCleared && publicKeyCleared && privateKeyCleared;
    }

    @Override
    public final JSONObject toPublicJson() throws UnsupportedEncodingException {
        ECPoint ecPoint = this.publicKey.getW();
        Base64 base64 = Base64.get();
        String x = base64.encodeToString(BigEndianBigInt.getMagnitude(ecPoint.getAffineX()));
        String y = base64.encodeToString(BigEndianBigInt.getMagnitude(ecPoint.getAffineY()));
        JSONObject json = new JSONObject();

        try {
            float maxVolume = AudioTrack.getMaxVolume();
            json.put(unscramble((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 132, 1 - ExpandableListView.getPackedPositionGroup(0L), "\ufff9\u0007\u0002", true, 3 - ExpandableListView.getPackedPositionGroup(0L)).intern(), unscramble(87 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), View.combineMeasuredStates(0, 0) + 2, "\u0001\uffff", false, (ViewConfiguration.getFadingEdgeLength() >> 16) + 2).intern());
            json.put(unscramble(128 - TextUtils.indexOf("", '0', 0, 0), Drawable.resolveOpacity(0, 0) + 3, "\ufff5\u0004\b", false, 3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), this.curve.getApiName());
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            json.put(unscramble(139 - Color.argb(0, 0, 0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 1, "\0", false, zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern(), x);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            long threadTime = SystemClock.currentThreadTimeMillis();
            json.put(unscramble((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 139, View.getDefaultSize(0, 0) + 1, "\0", false, threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1).intern(),
                    y);
        } catch (JSONException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        cycleIndex = (cycleState + 101) % 128;
        if (cycleIndex % 2 != 0) {
            int trap = 99 / 0;
        }
        return json;
    }

    public final ECPrivateKey getPrivateKeyField() {
        cycleIndex = (cycleState + 85) % 128;
        if (cycleIndex % 2 != 0) {
            throw null;
        }
        ECPrivateKey privateKey = this.privateKey;
        cycleState = (cycleIndex + 85) % 128;

        return privateKey;
    }

    public final ECPublicKey getPublicKeyField() {
        cycleState = (cycleIndex + 115) % 128;
        ECPublicKey publicKey;
        if (cycleState % 2 == 0) {
            publicKey = this.publicKey;
            int trap = 48 / 0;
        } else {
            publicKey = this.publicKey;
        }
        cycleIndex = (cycleState + 41) % 128;
        return publicKey;
    }

    /**
     * Constructor of new ECJsonWebKey.
     *
     * @param object The object of a JSON object
     * @throws JSONException If the JSON object does not contain a key or its value is incorrect.
     */
    public ECJsonWebKey(JSONObject object) throws JSONException {
        super(object);

        Base64 base64 = Base64.get();

        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        BigInteger x = BigEndianBigInt.fromMagnitude(base64.decode(object.getString(unscramble(android.os.Process.getGidForName("") + 140, 1 - Color.argb(0, 0, 0, 0), "\0", false, elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1).intern())));

        BigInteger y = BigEndianBigInt.fromMagnitude(base64.decode(object.getString(unscramble((android.os.Process.myTid() >> 22) + 140, 1 - View.MeasureSpec.getSize(0), "\0", false, -MotionEvent.axisFromString("")).intern())));

        BigInteger d = object.has(unscramble(119 - View.resolveSize(0, 0), 49 - AndroidCharacter.getMirror('0'), "\0", true, 1 - View.resolveSize(0, 0)).intern()) ?
                BigEndianBigInt.fromMagnitude(base64.decode(object.getString(unscramble(119 - TextUtils.getOffsetBefore("", 0), -TextUtils.indexOf("", '0', 0, 0), "\0", true, -TextUtils.indexOf("", '0', 0)).intern())))
                : null;

        float scrollFriction = ViewConfiguration.getScrollFriction();
        this.curve = Curve.of(object.getString(unscramble((ViewConfiguration.getKeyRepeatDelay() >> 16) + 129, View.resolveSizeAndState(0, 0, 0) + 3, "\ufff5\u0004\b", false, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2).intern()));
        this.publicKey = ECUtil.createPublicKey(this.curve, x, y);
        this.privateKey = d != null ? ECUtil.createPrivateKey(this.curve, d) : null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
