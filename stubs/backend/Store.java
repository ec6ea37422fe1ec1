// Stand-in for the app's backend: the store of JSON objects (tables of Gson JsonObjects) that the
// stand-in server loads from data.json and changes as requests arrive, plus the uploaded files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

class Store {

    /** Files (uploads, and the seeded pictures) are served under this path. */
    static final String FILES = "/files/";

    private final JsonObject mData;
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<String, String> mFileTypes = new HashMap<>();

    private Store(JsonObject data) {
        mData = data;
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/data.json")) {
            return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend/data.json not on the class path", e);
        }
    }

    /** The table (a list of objects) of this name; made empty when it is not there yet. */
    JsonArray table(String name) {
        if (!mData.has(name)) {
            mData.add(name, new JsonArray());
        }
        return mData.getAsJsonArray(name);
    }

    /** The single object of this name (settings such as the card price). */
    JsonObject object(String name) {
        return mData.getAsJsonObject(name);
    }

    List<JsonObject> all(String table) {
        return where(table, o -> true);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : where(table, o -> value != null && value.equals(str(o, key)))) {
            return o;
        }
        return null;
    }

    /** Adds the object with the next free number under idKey, and answers it. */
    JsonObject insert(String table, String idKey, JsonObject o) {
        long max = 0;
        for (JsonObject other : all(table)) {
            max = Math.max(max, (long) num(other, idKey));
        }
        o.addProperty(idKey, max + 1);
        table(table).add(o);
        return o;
    }

    void remove(String table, JsonObject o) {
        JsonArray left = new JsonArray();
        for (JsonElement e : table(table)) {
            if (e != o) {
                left.add(e);
            }
        }
        mData.add(table, left);
    }

    /** Keeps an uploaded file and answers the address it is served under. */
    String putFile(byte[] data, String type) {
        String name = "u" + (mFiles.size() + 1) + (type != null && type.contains("png") ? ".png" : ".jpg");
        mFiles.put(name, data);
        mFileTypes.put(name, type);
        return FILES + name;
    }

    int fileSize(String address) {
        byte[] data = address == null ? null : mFiles.get(address.substring(address.lastIndexOf('/') + 1));
        return data == null ? 0 : data.length;
    }

    /** An uploaded file, or for the seeded pictures a plain one-colour placeholder. */
    byte[] file(String name) {
        if (mFiles.containsKey(name)) {
            return mFiles.get(name);
        }
        if (!name.startsWith("s")) {
            return null;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    String fileType(String name) {
        return mFileTypes.getOrDefault(name, "image/png");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A copy of the object, so an answer can be dressed without touching the store. */
    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }
}
