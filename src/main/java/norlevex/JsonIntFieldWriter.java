/*
 * Writes an int through a Moshi adapter, then opens the next JSON name on the same writer.
 */
package norlevex;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class JsonIntFieldWriter {
  public static void writeIntField(int count, JsonAdapter adapter, JsonWriter setTag, String setTagName) throws IOException {
    adapter.toJson(setTag, count);
    setTag.name(setTagName);
  }
}
