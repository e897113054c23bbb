/*
 * Writes a double through the given Moshi adapter, then ends the writer's current JSON object.
 */
package norlevex;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

public abstract class Aggretsuko {
    public static void writeDouble(double d, JsonAdapter jsonAdapter, JsonWriter writer) {
        jsonAdapter.toJson(writer, Double.valueOf(d));
        writer.endObject();
    }
}
