/*
 * Guesses whether a buffer holds text by checking up to 16 code points from a copy of its first 64
 * bytes at most, so the original buffer stays unread.
 */
package norlevex

import java.io.EOFException

import okio.Buffer

object BufferTextDetector {
  fun isTextBuffer(buffer: Buffer): Boolean {
    return try {
      val prefix = Buffer()
      val byteCount = minOf(buffer.size, 64L)
      buffer.copyTo(out = prefix, offset = 0L, byteCount = byteCount)

      for (i in 0 until 16) {
        if (prefix.exhausted()) {
          break
        }
        val codePoint = prefix.readUtf8CodePoint()
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false
        }
      }

      true
    } catch (e: EOFException) {
      false
    }
  }
}
