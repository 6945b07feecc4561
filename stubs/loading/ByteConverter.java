// Stands in for the indoor map SDK's byte conversions of the map file header.
package loading;

public final class ByteConverter {
    private ByteConverter() {
    }

    /** Upper-case hex of the bytes, in order. */
    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /** The big-endian number the bytes hold, as an int. */
    public static int toInt(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return (int) value;
    }
}
