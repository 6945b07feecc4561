/*
 * Parses a table section from a metadata buffer into one AitEntry for each application that
 * carries both a URL base and a URL extension. ExoPlayer's ParsableBitArray reads the bits, and
 * fixed-width fields the code does not need are skipped. Each nested length (section, application
 * descriptor loop, single descriptor) fixes an end byte, and the reader is reset to it afterwards.
 * Returns null when the first byte is not 116 or when no application yields a full URL.
 */
package dvb.ait;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.util.ParsableBitArray;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

@Deprecated
public final class AitDecoder extends SimpleMetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer metadataInput, ByteBuffer byteBuffer) {
        byte tableId = byteBuffer.get();
        Metadata metadata = null;
        if (tableId == 116) {
            // The reader starts at the array's first byte, not after the byte just read, so the 12
            // skipped bits include that table id byte.
            ParsableBitArray bitReader = new ParsableBitArray(byteBuffer.array(), byteBuffer.limit());
            bitReader.skipBits(12);
            int sectionLength = bitReader.readBits(12);
            // After the 24 bits read, the position is byte 3. A section length of 100 therefore
            // gives sectionEnd 99, which leaves the last 4 bytes of the section out of the
            // application loop.
            int sectionEnd = bitReader.getBytePosition() + sectionLength - 4;
            bitReader.skipBits(44);
            // Skips a variable-length block whose byte count is the 12-bit field read at bit 68.
            bitReader.skipBytes(bitReader.readBits(12));
            bitReader.skipBits(16);
            ArrayList arrayList = new ArrayList();
            // one entry per application, each followed by its own descriptor loop
            while (bitReader.getBytePosition() < sectionEnd) {
                bitReader.skipBits(48);
                int controlCode = bitReader.readBits(8);
                bitReader.skipBits(4);
                int descriptorsLength = bitReader.readBits(12);
                int descriptorsEnd = bitReader.getBytePosition() + descriptorsLength;
                String urlBase = null;
                String urlExtension = null;
                // Each descriptor is bounded by descriptorEnd and the reader jumps there
                // afterwards, so unknown tags are skipped whole.
                while (bitReader.getBytePosition() < descriptorsEnd) {
                    int descriptorTag = bitReader.readBits(8);
                    int descriptorLength = bitReader.readBits(8);
                    int descriptorEnd = bitReader.getBytePosition() + descriptorLength;
                    if (descriptorTag == 2) {
                        int protocolId = bitReader.readBits(16);
                        bitReader.skipBits(8);
                        if (protocolId == 3) {
                            // If several URL bases appear, the last one read wins; extension
                            // entries are skipped by their 8-bit lengths.
                            while (bitReader.getBytePosition() < descriptorEnd) {
                                int urlBaseLength = bitReader.readBits(8);
                                Charset charset = Charsets.US_ASCII;
                                byte[] bArr = new byte[urlBaseLength];
                                bitReader.readBytes(bArr, 0, urlBaseLength);
                                urlBase = new String(bArr, charset);
                                int extensionCount = bitReader.readBits(8);
                                for (int i = 0; i < extensionCount; i++) {
                                    bitReader.skipBytes(bitReader.readBits(8));
                                }
                            }
                        }
                    } else if (descriptorTag == 21) {
                        // Tag 21 takes its whole body as the URL extension.
                        Charset charset2 = Charsets.US_ASCII;
                        byte[] bArr2 = new byte[descriptorLength];
                        bitReader.readBytes(bArr2, 0, descriptorLength);
                        urlExtension = new String(bArr2, charset2);
                    }
                    bitReader.setPosition(descriptorEnd * 8);
                }
                // Realigns to the loop end even if the last descriptor's length ran past it.
                bitReader.setPosition(descriptorsEnd * 8);
                if (urlBase != null && urlExtension != null) {
                    // The URL is the base followed by the extension; for example, base "x/" and
                    // extension "y" give "x/y".
                    arrayList.add(new AitEntry(controlCode, urlBase.concat(urlExtension)));
                }
            }
            if (!arrayList.isEmpty()) {
                metadata = new Metadata(arrayList);
            }
        }
        return metadata;
    }
}
