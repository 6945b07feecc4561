/*
 * BaseMessage subclass with a mutable byte array and an int size.
 */
package proto2;

import proto.BaseMessage;

public final class BlobMessageA extends BaseMessage {
    public byte[] data;
    public int size;

    public BlobMessageA(boolean active) {
        super(active);
    }
}
