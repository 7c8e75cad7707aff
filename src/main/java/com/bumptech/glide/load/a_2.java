/*
 * Asks a list of ImageHeaderParser objects, one after another, for an int (via b) or an image type
 * (via c or a), and returns the first answer that is not -1 or UNKNOWN. The public methods differ
 * only in where the bytes come from. A stream is marked once and reset after every parser, so each
 * parser starts at the same byte. A ByteBuffer is handed over as it is. For an m_2, a new
 * FileInputStream is opened from its a() result for each parser and closed afterwards. The private
 * methods c and g hold the shared first-answer loops, and f_2 and g_2 carry the per-parser step
 * into them.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.r_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import p2.m_2;

import s2.b_2;

public final class a_2 {

  /**
   * The per-parser step for int results; c calls it once for each parser until one answers
   * something other than -1.
   */
  private interface f_2 {

    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * The per-parser step for image-type results; g calls it once for each parser until one answers
   * something other than UNKNOWN.
   */
  private interface g_2 {

    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Returns -1 when is is null or when no parser gives an answer other than -1. A stream without
   * mark support is wrapped in r_2 together with the pool before it is marked.
   */
  public static int a(final List<ImageHeaderParser> parsers,
      final InputStream is, final b_2 byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    }
    final InputStream toUse;
    if (!is.markSupported()) {
      toUse = new r_2(is, byteArrayPool);
    } else {
      toUse = is;
    }
    // The mark is set once, before the first parser runs, so each reset returns to the stream's
    // starting position. Under InputStream's contract, a parser that reads more than 5242880 bytes
    // (5 MiB) may leave reset unable to return there.
    toUse.mark(5242880);
    return c(parsers, new f_2() {
      @Override public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.b(toUse, byteArrayPool);
        } finally {
          // Resetting in finally rewinds the stream whether b returns or throws, so the next
          // parser, and the caller after a result, see the stream from the marked position.
          toUse.reset();
        }
      }
    });
  }

  /**
   * Stops at the first result other than -1, and later parsers are never called. If the parsers
   * answer -1, 90 and 180, the method returns 90 and skips the third. An empty list returns -1.
   */
  private static int c(List<ImageHeaderParser> parsers,
      f_2 operation) throws IOException {
    int result;
    for (int i = 0, size = parsers.size(); i < size; i++) {
      result = operation.a(parsers.get(i));
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  /**
   * Works like a, but asks each parser's c for an image type, and returns UNKNOWN for a null
   * stream or when no parser recognises the data.
   */
  public static ImageHeaderParser.ImageType d(final List<ImageHeaderParser> parsers,
      final InputStream is, final b_2 byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    final InputStream toUse;
    if (!is.markSupported()) {
      toUse = new r_2(is, byteArrayPool);
    } else {
      toUse = is;
    }
    toUse.mark(5242880);
    return g(parsers, new g_2() {
      @Override public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
          throws IOException {
        try {
          return parser.c(toUse);
        } finally {
          toUse.reset();
        }
      }
    });
  }

  /**
   * The buffer is passed to every parser's a without mark or reset. A null buffer returns UNKNOWN
   * without asking any parser.
   */
  public static ImageHeaderParser.ImageType e(final List<ImageHeaderParser> parsers,
      final ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    return g(parsers, new g_2() {
      @Override public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
          throws IOException {
        return parser.a(buffer);
      }
    });
  }

  /**
   * Works like c, with UNKNOWN as the value meaning "try the next parser". An empty list returns
   * UNKNOWN.
   */
  private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers,
      g_2 operation) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser.ImageType result = operation.a(parsers.get(i));
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Unlike a, each parser gets its own freshly opened stream over the descriptor from
   * parcelFileDescriptorRewinder.a(), wrapped in r_2, rather than one stream reset between
   * parsers.
   */
  public static int b(final List<ImageHeaderParser> parsers,
      final m_2 parcelFileDescriptorRewinder, final b_2 byteArrayPool)
      throws IOException {
    return c(parsers, new f_2() {
      @Override public int a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        try {
          is = new r_2(
              new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()),
              byteArrayPool);
          int result = parser.b(is, byteArrayPool);
          return result;
        } finally {
          if (is != null) {
            try {
              // A failure on close is ignored, so the parser's result, or the parser's own
              // exception, is what reaches the caller.
              is.close();
            } catch (IOException e) {
              // Do nothing.
            }
          }
          // Runs after the stream is closed, for every parser, whether parsing succeeded or threw.
          parcelFileDescriptorRewinder.a();
        }
      }
    });
  }

  /**
   * Works like b, but returns the first image type from a parser's c other than UNKNOWN.
   */
  public static ImageHeaderParser.ImageType f(final List<ImageHeaderParser> parsers,
      final m_2 parcelFileDescriptorRewinder, final b_2 byteArrayPool)
      throws IOException {
    return g(parsers, new g_2() {
      @Override public ImageHeaderParser.ImageType a(
          ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        try {
          is = new r_2(
              new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()),
              byteArrayPool);
          ImageHeaderParser.ImageType result = parser.c(is);
          return result;
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
              // Do nothing.
            }
          }
          // As in b, this call comes after close for every parser, including those that throw.
          parcelFileDescriptorRewinder.a();
        }
      }
    });
  }
}
