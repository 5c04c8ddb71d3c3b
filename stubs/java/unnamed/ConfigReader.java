// Stand-in for the Tauri runtime's reader of plugin configs and command arguments: Jackson does
// the reading.
package unnamed;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public final class ConfigReader {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** Reads JSON text into the class; the text "null" gives null. */
    public <T> T read(Class<T> cls, String json) {
        try {
            return MAPPER.readValue(json, cls);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + cls.getSimpleName() + " from " + json, e);
        }
    }
}
