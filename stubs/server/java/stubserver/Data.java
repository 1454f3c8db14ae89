package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the stand-in server's data files (stubs/server/data/*.json): from the class path (the
 * build puts that directory there for the tests), else from stubs/server/data/ under the working
 * directory. Each file is read once and cached.
 */
public class Data {

	public static final Gson GSON = new Gson();
	private static final Map<String, JsonObject> CACHE = new ConcurrentHashMap<String, JsonObject>();

	public static JsonObject load(String fileName) {
		return CACHE.computeIfAbsent(fileName, Data::read);
	}

	/** The file's top-level array under key, read as a list of T (e.g. a small bean class). */
	public static <T> List<T> list(String fileName, String key, Class<T> type) {
		List<T> out = new ArrayList<T>();
		JsonArray array = load(fileName).getAsJsonArray(key);
		if (array != null) {
			for (JsonElement e : array) {
				out.add(GSON.fromJson(e, type));
			}
		}
		return out;
	}

	/** A member as text; null when absent or JSON null. */
	public static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static JsonObject read(String fileName) {
		try {
			InputStream in = Data.class.getResourceAsStream("/" + fileName);
			if (in == null) {
				in = Files.newInputStream(new File("stubs/server/data", fileName).toPath());
			}
			try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(r).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read data file " + fileName, e);
		}
	}
}
