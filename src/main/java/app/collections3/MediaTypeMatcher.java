/*
 * Subtitle-parsing helpers and a frame-id predicate. parseInto parses the whole byte array into an
 * AudioSinkListener consumer. parseToData parses the first delta bytes with allCues output into a
 * builder-backed consumer and wraps the built list in a ParsedSubtitle. matchesCodec checks four
 * id bytes, and invoke only casts to Player.
 */
package app.collections3;

public final class MediaTypeMatcher implements util.ListenerSet.Event, metadata.FrameDecoder.FramePredicate {
    public static void parseInto(
            subtitle.SubtitleParser parser,
            byte[] bytes,
            subtitle.SubtitleParser.OutputOptions mode,
            AudioSinkListener target) {
        // The target's accept casts its own target to SubtitleExtractor, so it must wrap one.
        parser.parse(bytes, 0, bytes.length, mode, target);
    }

    public static subtitle.ParsedSubtitle parseToData(subtitle.SubtitleParser parser, byte[] bytes, int delta) {
        com.google.common.collect.f_2.b_2 sentinel = com.google.common.collect.f_2.b;
        com.google.common.collect.f_2.a_2 builder =
                new com.google.common.collect.f_2.a_2<>();
        // Parsing starts at offset 0 and covers delta bytes, not the whole array.
        parser.parse(
                bytes,
                0,
                delta,
                subtitle.SubtitleParser.OutputOptions.allCues,
                new subtitle.BuilderConsumer(builder));
        return new subtitle.ParsedSubtitle(builder.i());
    }

    public static String joinChars(char sep, String a, String b) {
        // The separator goes last, not between: sep ',' with "a" and "b" gives "ab,".
        return new StringBuilder(a).append(b).append(sep).toString();
    }

    // Accepts COMM and MLLT frame ids; when codec is 2 the fourth byte is not checked.
    @Override
    public boolean matchesCodec(
            int codec,
            int firstByte,
            int secondByte,
            int thirdByte,
            int fourthByte) {
        // Example: codec 2 with bytes 67, 79, 77, 0 matches; codec 1 with the same bytes does not;
        // codec 1 with 77, 76, 76, 84 matches.
        return (firstByte == 67
                        && secondByte == 79
                        && thirdByte == 77
                        && (fourthByte == 77 || codec == 2))
                || (firstByte == 77
                        && secondByte == 76
                        && thirdByte == 76
                        && (fourthByte == 84 || codec == 2));
    }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }
}
