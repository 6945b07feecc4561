package dash.segment;

import java.util.Locale;

/** A url template for use with segmented representations. */
@Deprecated
public final class UrlTemplate {

  private static final int TYPE_REPRESENTATION_ID = 1;
  private static final int TYPE_LENGTH_1_NUMBER = 2;
  private static final int TYPE_BANDWIDTH = 3;
  private static final int TYPE_TIME = 4;

  /**
   * literals holds tokenCount + 1 entries, one before each token plus a trailing one appended
   * after the loop; types and formats hold tokenCount.
   */
  public final int[] types;
  public final String[] formats;
  public final String[] literals;
  public final int tokenCount;

  public UrlTemplate(String[] literals, int[] types, String[] formats, int tokenCount) {
    this.literals = literals;
    this.types = types;
    this.formats = formats;
    this.tokenCount = tokenCount;
  }

  /**
   * Builds a url using the template.
   *
   * @param repId The representation id to substitute into the url.
   * @param bandwidth The bandwidth to substitute into the url.
   * @param segmentNumber The segment number to substitute into the url.
   * @param time The time to substitute into the url.
   * @return The built url.
   */
  public String buildUrl(String repId, long segmentNumber, long time, int bandwidth) {
    StringBuilder url = new StringBuilder();
    for (int i = 0; i < tokenCount; i++) {
      url.append(literals[i]);
      // A type matching none of the four constants appends only its literal.
      if (types[i] == TYPE_REPRESENTATION_ID) {
        url.append(repId);
      } else if (types[i] == TYPE_LENGTH_1_NUMBER) {
        // Locale.US keeps digits ASCII whatever the default locale. Example: literal "seg-",
        // format "%05d", number 42 and trailing ".m4s" give "seg-00042.m4s".
        url.append(String.format(Locale.US, formats[i], segmentNumber));
      } else if (types[i] == TYPE_BANDWIDTH) {
        url.append(String.format(Locale.US, formats[i], bandwidth));
      } else if (types[i] == TYPE_TIME) {
        url.append(String.format(Locale.US, formats[i], time));
      }
    }
    url.append(literals[tokenCount]);
    return url.toString();
  }

}
