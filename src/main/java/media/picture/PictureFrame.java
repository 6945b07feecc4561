/*
 * Models an embedded picture metadata entry for ExoPlayer: picture type, MIME type, description,
 * dimensions, colour information and the raw image bytes. Frames are built by parseFrom from a
 * length-prefixed binary block, by the field constructor, or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must keep the same field order. populateMediaMetadata
 * passes the image bytes and picture type to the MediaMetadata builder as artwork, and the frame
 * wraps no other metadata format.
 */
package media.picture;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.common.base.Charsets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;

import java.util.Arrays;

import com.google.android.exoplayer2.metadata.Metadata;

@Deprecated
public final class PictureFrame implements Metadata.Entry {
  public final int pictureType;
  public final int width;
  public final int height;
  public final String mimeType;
  public final String description;
  public final byte[] pictureData;
  public final int colorDepth;
  public final int colorCount;

  public PictureFrame(
      int pictureType,
      String mimeType,
      String description,
      int width,
      int height,
      int colorDepth,
      int colorCount,
      byte[] pictureData) {
    this.pictureType = pictureType;
    this.mimeType = mimeType;
    this.description = description;
    this.width = width;
    this.height = height;
    this.colorDepth = colorDepth;
    this.colorCount = colorCount;
    this.pictureData = pictureData;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them.
   */
  public PictureFrame(Parcel in) {
    this.pictureType = in.readInt();
    this.mimeType = in.readString();
    this.description = in.readString();
    this.width = in.readInt();
    this.height = in.readInt();
    this.colorDepth = in.readInt();
    this.colorCount = in.readInt();
    this.pictureData = in.createByteArray();
  }

  /**
   * Reads, in order: an int picture type, an int length followed by that many ASCII bytes for the
   * MIME type, an int length with UTF-8 description bytes, four ints for width, height, colour
   * depth and colour count, then an int length and that many image bytes. For example, a MIME
   * length of 9 consumes the next 9 bytes as the MIME string.
   */
  public static PictureFrame parseFrom(ParsableByteArray data) {
    int pictureType = data.readInt();
    int mimeTypeLength = data.readInt();
    String mimeType = data.readString(mimeTypeLength, Charsets.US_ASCII);
    int descriptionLength = data.readInt();
    String description = data.readString(descriptionLength, Charsets.UTF_8);
    int width = data.readInt();
    int height = data.readInt();
    int colorDepth = data.readInt();
    int colorCount = data.readInt();
    int pictureDataLength = data.readInt();
    // The array size comes straight from the data, so a negative length makes this allocation
    // throw.
    byte[] pictureData = new byte[pictureDataLength];
    data.readBytes(pictureData, 0, pictureDataLength);
    return new PictureFrame(
        pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
  }

  @Override
  public void populateMediaMetadata(MediaMetadata.Builder builder) {
    // The picture type travels with the bytes, and the builder decides whether to keep them as the
    // artwork.
    builder.maybeSetArtworkData(pictureData, pictureType);
  }

  @Override
  public Format getWrappedMetadataFormat() {
    // Null means the entry carries no metadata in another format to decode; the same holds for the
    // bytes below.
    return null;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return null;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PictureFrame other = (PictureFrame) obj;
    // Image bytes are compared by content, so separately allocated arrays holding the same picture
    // are equal; a null MIME type or description throws here.
    return pictureType == other.pictureType
        && mimeType.equals(other.mimeType)
        && description.equals(other.description)
        && width == other.width
        && height == other.height
        && colorDepth == other.colorDepth
        && colorCount == other.colorCount
        && Arrays.equals(pictureData, other.pictureData);
  }

  @Override
  public int hashCode() {
    // Mixes the same fields as equals with the 31-multiplier pattern, hashing the image by
    // content, so equal frames always hash alike.
    int result = 17;
    result = 31 * result + pictureType;
    result = 31 * result + mimeType.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + colorDepth;
    result = 31 * result + colorCount;
    result = 31 * result + Arrays.hashCode(pictureData);
    return result;
  }

  @Override
  public String toString() {
    // Only the MIME type and description appear; dimensions and image bytes are left out.
    return "Picture: mimeType=" + mimeType + ", description=" + description;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Field order must match the Parcel constructor; reordering only one side would assign values to
   * the wrong fields.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(pictureType);
    dest.writeString(mimeType);
    dest.writeString(description);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(colorDepth);
    dest.writeInt(colorCount);
    dest.writeByteArray(pictureData);
  }

  /**
   * Parcelable requires this creator; it rebuilds frames through the Parcel constructor.
   */
  public static final Parcelable.Creator<PictureFrame> CREATOR =
      new Parcelable.Creator<PictureFrame>() {

        @Override
        public PictureFrame createFromParcel(Parcel in) {
          return new PictureFrame(in);
        }

        @Override
        public PictureFrame[] newArray(int size) {
          return new PictureFrame[size];
        }
      };
}
