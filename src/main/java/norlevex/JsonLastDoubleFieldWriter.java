/*
 * Writes a double through the given Moshi adapter, then ends the writer's current JSON object.
 */
package norlevex;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class JsonLastDoubleFieldWriter {
    public static void writeDouble(double d, JsonAdapter jsonAdapter, JsonWriter writer) throws IOException {
        jsonAdapter.toJson(writer, Double.valueOf(d));
        writer.endObject();
    }
}
