import java.io.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Swaps two type ids of the app package (0x7f) in a resources apk and in the app R.java.
 *
 * aapt 1 requires the attr type to be the package's first type ("First type is not attr!"), while
 * the numeric ids in the code have anim at 0x7f01 and attr at 0x7f04. aapt-package.sh therefore
 * runs aapt on a copy of the app res whose <public> ids have the two type bytes exchanged, and this
 * program exchanges them back everywhere aapt wrote an id: the type string pool and the
 * typeSpec/type chunks of resources.arsc, every reference/attribute value and bag key, the
 * compiled XML files (resource maps and typed values), and R.java.
 *
 * usage: java TypeSwap.java A B RESOURCES_APK R_JAVA   (A, B: type ids in hex, e.g. 01 04)
 */
public class TypeSwap {
    static int a, b;

    static int swapId(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        if (t == a) return (id & 0xff00ffff) | (b << 16);
        if (t == b) return (id & 0xff00ffff) | (a << 16);
        return id;
    }

    static void swapValue(ByteBuffer buf, int at) {        // Res_value: size u16, res0 u8, dataType u8, data u32
        int type = buf.get(at + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) buf.putInt(at + 4, swapId(buf.getInt(at + 4)));
    }

    static void arsc(ByteBuffer buf) {
        int tableHeader = buf.getShort(2) & 0xffff, end = buf.getInt(4);
        for (int p = tableHeader; p < end; p += buf.getInt(p + 4)) {
            if ((buf.getShort(p) & 0xffff) != 0x0200 || buf.getInt(p + 8) != 0x7f) continue;
            int pkgHeader = buf.getShort(p + 2) & 0xffff, pkgEnd = p + buf.getInt(p + 4);
            int typeStrings = p + buf.getInt(p + 8 + 4 + 256);
            int offsets = typeStrings + (buf.getShort(typeStrings + 2) & 0xffff);
            int oa = buf.getInt(offsets + 4 * (a - 1)), ob = buf.getInt(offsets + 4 * (b - 1));
            buf.putInt(offsets + 4 * (a - 1), ob);
            buf.putInt(offsets + 4 * (b - 1), oa);
            for (int c = p + pkgHeader; c < pkgEnd; c += buf.getInt(c + 4)) {
                int kind = buf.getShort(c) & 0xffff;
                if (kind == 0x0202 || kind == 0x0201) {
                    int id = buf.get(c + 8) & 0xff;
                    buf.put(c + 8, (byte) (id == a ? b : id == b ? a : id));
                }
                if (kind != 0x0201) continue;
                if ((buf.get(c + 9) & 0x01) != 0) throw new IllegalStateException("sparse type chunk");
                int count = buf.getInt(c + 12), entries = c + buf.getInt(c + 16), index = c + (buf.getShort(c + 2) & 0xffff);
                for (int i = 0; i < count; i++) {
                    int off = buf.getInt(index + 4 * i);
                    if (off == -1) continue;
                    int e = entries + off, size = buf.getShort(e) & 0xffff, flags = buf.getShort(e + 2) & 0xffff;
                    if ((flags & 0x0001) == 0) { swapValue(buf, e + size); continue; }
                    buf.putInt(e + 8, swapId(buf.getInt(e + 8)));          // parent
                    int n = buf.getInt(e + 12);
                    for (int m = 0, at = e + size; m < n; m++, at += 12) {
                        buf.putInt(at, swapId(buf.getInt(at)));            // key (attr)
                        swapValue(buf, at + 4);
                    }
                }
            }
        }
    }

    static void xml(ByteBuffer buf) {
        int end = buf.getInt(4);
        for (int c = buf.getShort(2) & 0xffff; c < end; c += buf.getInt(c + 4)) {
            int kind = buf.getShort(c) & 0xffff, header = buf.getShort(c + 2) & 0xffff, size = buf.getInt(c + 4);
            if (kind == 0x0180) {
                for (int at = c + header; at < c + size; at += 4) buf.putInt(at, swapId(buf.getInt(at)));
            } else if (kind == 0x0102) {
                int ext = c + header;
                int start = buf.getShort(ext + 8) & 0xffff, attrSize = buf.getShort(ext + 10) & 0xffff, n = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < n; i++) swapValue(buf, ext + start + i * attrSize + 12);
            } else if (kind == 0x0104) {
                swapValue(buf, c + header + 4);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        a = Integer.parseInt(args[0], 16);
        b = Integer.parseInt(args[1], 16);
        Path apk = Path.of(args[2]), tmp = Path.of(args[2] + ".swap");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) arsc(buf);
                else if (e.getName().endsWith(".xml") && !e.getName().startsWith("res/raw") && data.length > 8
                        && buf.getShort(0) == 0x0003 && buf.getShort(2) == 8) xml(buf);
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        Path r = Path.of(args[3]);
        Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(Files.readString(r));
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int id = swapId((int) Long.parseLong("7f" + m.group(1) + m.group(2), 16));
            m.appendReplacement(sb, String.format("0x%08x", id));
        }
        m.appendTail(sb);
        Files.writeString(r, sb.toString());
    }
}
