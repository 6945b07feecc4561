/*
 * Produces RSA-PSS signatures. The caller calls init, feeds the message into the public digest,
 * then calls sign, which builds the PSS encoded message in encodedMessage and runs it through the
 * RSA engine. init must come first because it sets random, emBits and the encodedMessage buffer,
 * and it resets the digest. The block and salt arrays are reused by every signature, and
 * maskGenerationFunction derives the mask that hides the data block.
 */
package app.crypto.pss;

import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Xof;
import org.bouncycastle.crypto.CryptoServicesRegistrar;

import org.bouncycastle.crypto.engines.RSAEngine;

import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSABlindingParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public final class PssSigner {
    public final AsymmetricBlockCipher rsaEngine;
    public final Digest digest;
    public final Digest hashDigest;
    public final Digest maskDigest;
    public final int digestSize;
    public final int maskDigestSize;
    public final int saltLength;
    public final byte[] salt;
    /**
     * Holds 8 zero bytes, then the message hash at offset 8, then the salt. The zeros are never
     * written, so they stay zero across signatures.
     */
    public final byte[] block;
    public final byte trailer;

    /**
     * Set by init to the modulus bit length minus one. sign uses it to clear the surplus top bits
     * of the first byte.
     */
    public int emBits;
    public byte[] encodedMessage;
    public SecureRandom random;

    /**
     * Writes value big-endian into bytes[0..3], so 6 becomes 00 00 00 06. It serves as the MGF1
     * counter.
     */
    public static void intToBytes(int value, byte[] bytes) {
        bytes[0] = (byte)(value >>> 24);
        bytes[1] = (byte)(value >>> 16);
        bytes[2] = (byte)(value >>> 8);
        bytes[3] = (byte)value;
    }

    public static void clear(byte[] bytes) {
        for (int i = 0; i != bytes.length; i++) {
            bytes[i] = 0;
        }
    }

    public PssSigner(RSAEngine signer, Digest contentDigest, Digest mgfDigest, int saltLen, byte trailer) {
        this.rsaEngine = signer;
        this.digest = contentDigest;
        // digest and hashDigest are one object. This works because a Bouncy Castle doFinal leaves
        // the digest reset before H is computed.
        this.hashDigest = contentDigest;
        this.maskDigest = mgfDigest;
        this.digestSize = contentDigest.getDigestSize();
        this.maskDigestSize = mgfDigest.getDigestSize();
        this.saltLength = saltLen;
        this.salt = new byte[saltLen];
        this.block = new byte[saltLen + 8 + digestSize];
        this.trailer = trailer;
    }

    public final byte[] sign() {
        Digest digest = this.digest;
        int digestSize = digest.getDigestSize();
        // Throws if the digest's size no longer matches the size fixed at construction, since the
        // offsets into block depend on it.
        if (this.digestSize != digestSize) {
            throw new IllegalStateException();
        }
        int blockLength = block.length - digestSize;
        // blockLength - saltLength is 8, so the message hash lands right after the eight zero
        // bytes.
        digest.doFinal(block, blockLength - saltLength);
        byte[] salt = this.salt;
        if (saltLength != 0) {
            random.nextBytes(salt);
            System.arraycopy(salt, 0, block, block.length - salt.length, salt.length);
        }
        byte[] h = new byte[digestSize];
        Digest hashDigest = this.hashDigest;
        hashDigest.update(block, 0, block.length);
        hashDigest.doFinal(h, 0);
        byte[] data = this.encodedMessage;
        byte[] dataBlock = data;
        // For a 256-byte encoded message with a 32-byte hash and salt, the 0x01 separator goes at
        // index 190, the salt at 191..222, H at 223..254 and the trailer at 255.
        data[dataBlock.length - saltLength - 1 - digestSize - 1] = 1;
        System.arraycopy(salt, 0, data, dataBlock.length - salt.length - digestSize - 1, salt.length);
        // The mask covers every byte before H (223 in that example), so XOR masks the zero
        // padding, separator and salt together.
        byte[] dbMask = maskGenerationFunction(0, h, digestSize, encodedMessage.length - h.length - 1);
        for (int i = 0; i != dbMask.length; i++) {
            encodedMessage[i] ^= dbMask[i];
        }
        System.arraycopy(h, 0, encodedMessage, encodedMessage.length - digestSize - 1, digestSize);
        data = this.encodedMessage;
        // Clears the top data.length*8 - emBits bits. A 2048-bit modulus gives emBits 2047 and 256
        // bytes, so the mask is 0x7F.
        data[0] = (byte)((255 >>> (data.length * 8 - emBits)) & data[0]);
        data = this.encodedMessage;
        data[data.length - 1] = this.trailer;
        int messageLength = data.length;
        data = this.encodedMessage;
        byte[] b2 = ((RSAEngine)rsaEngine).processBlock(data, 0, messageLength);
        // The next sign writes only the separator, salt, H and trailer, and it relies on every
        // other byte being zero before masking.
        clear(encodedMessage);
        return b2;
    }

    public final void init(boolean forSigning, CipherParameters params) {
        AsymmetricBlockCipher asymmetricCipher = rsaEngine;
        CipherParameters cipherParameters = params;
        // A random passed with the parameters supplies the salt. Otherwise signing uses the
        // registrar's SecureRandom, and verification leaves random unchanged.
        if (cipherParameters instanceof ParametersWithRandom) {
            ParametersWithRandom parametersWithSalt = (ParametersWithRandom)cipherParameters;
            PssSigner pss_signer = this;
            pss_signer.random = parametersWithSalt.getRandom();
            cipherParameters = parametersWithSalt.getParameters();
        } else if (forSigning) {
            random = CryptoServicesRegistrar.getSecureRandom();
        }

        RSAKeyParameters keyParameters = null;
        if (cipherParameters instanceof RSABlindingParameters) {
            keyParameters = ((RSABlindingParameters)cipherParameters).getPublicKey();
            ((RSAEngine)asymmetricCipher).init(forSigning, params);
        } else {
            keyParameters = (RSAKeyParameters)cipherParameters;
            ((RSAEngine)asymmetricCipher).init(forSigning, cipherParameters);
        }

        int keyBitLength = keyParameters.getModulus().bitLength();
        PssSigner pss_signer1 = this;
        pss_signer1.emBits = keyBitLength - 1;
        // There must be room for hash, salt, separator and trailer. SHA-256 with a 32-byte salt
        // needs emBits of at least 521.
        if (pss_signer1.emBits < (8 * digestSize) + (8 * saltLength) + 9) {
            throw new IllegalArgumentException("key too small for specified hash and salt lengths");
        }

        encodedMessage = new byte[(emBits + 7) / 8];
        digest.reset();
    }

    /**
     * MGF1 hashes the seed plus a 4-byte counter for each block of output. A Xof digest
     * instead produces the whole mask itself.
     */
    public final byte[] maskGenerationFunction(int messageFrom, byte[] data, int i, int length) {
        Digest digest1 = maskDigest;
        if (digest1 instanceof Xof) {
            byte[] mask = new byte[length];
            digest1.update(data, messageFrom, i);
            ((Xof)digest1).doOutput(mask, 0, length);
            return mask;
        } else {
            byte[] mask = new byte[length];
            byte[] hashBuf = new byte[maskDigestSize];
            byte[] C = new byte[4];
            digest1.reset();

            int index;
            // Each full block hashes the seed, then the counter. For length 223 and 32-byte
            // hashes, counters 0..5 fill 192 bytes and counter 6 supplies the last 31.
            for(index = 0; index < length / maskDigestSize; ++index) {
                intToBytes(index, C);
                digest1.update(data, messageFrom, i);
                digest1.update(C, 0, 4);
                digest1.doFinal(hashBuf, 0);
                System.arraycopy(hashBuf, 0, mask, index * maskDigestSize, maskDigestSize);
            }

            if (maskDigestSize * index < length) {
                intToBytes(index, C);
                digest1.update(data, messageFrom, i);
                digest1.update(C, 0, 4);
                digest1.doFinal(hashBuf, 0);
                System.arraycopy(hashBuf, 0, mask, maskDigestSize * index, length - maskDigestSize * index);
            }

            return mask;
        }
    }
}
