package com.pellefen.red.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in backend: one parsed API call. JSON fields and multipart text parts become strings (a
 * JSON array or a repeated part gives several values), multipart file parts become Uploads, and
 * user is the caller found by the token field (null when there is none or it is unknown).
 */
public final class Request {

    public static final class Upload {
        public String name;
        public String filename;
        public String contentType;
        public byte[] data;
    }

    public final String path;
    public final Map<String, List<String>> fields = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    public User user;

    Request(String path, String contentType, byte[] body) {
        this.path = path;
        String type = contentType == null ? "" : contentType;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1));
        } else {
            parseJson(new String(body, StandardCharsets.UTF_8).trim());
        }
    }

    /** The first value of a field, or null. */
    public String get(String name) {
        List<String> values = list(name);
        return values.isEmpty() ? null : values.get(0);
    }

    /** The first value of a field trimmed, or "" when it is missing. */
    public String str(String name) {
        String value = get(name);
        return value == null ? "" : value.trim();
    }

    /** Every value of a field, also sent as name[]. */
    public List<String> list(String name) {
        List<String> values = fields.get(name);
        if (values == null) {
            values = fields.get(name + "[]");
        }
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** The uploaded files of a part name (also name[]). */
    public List<Upload> files(String name) {
        List<Upload> found = new ArrayList<>();
        for (Upload upload : uploads) {
            if (upload.name.equals(name) || upload.name.equals(name + "[]")) {
                found.add(upload);
            }
        }
        return found;
    }

    public Upload file(String name) {
        List<Upload> found = files(name);
        return found.isEmpty() ? null : found.get(0);
    }

    private void put(String name, String value) {
        List<String> values = fields.get(name);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(name, values);
        }
        values.add(value);
    }

    private void parseJson(String text) {
        if (!text.startsWith("{")) {
            return;
        }
        JsonObject object = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    put(entry.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                }
            } else if (value.isJsonPrimitive()) {
                put(entry.getKey(), value.getAsString());
            } else if (!value.isJsonNull()) {
                put(entry.getKey(), value.toString());
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2);
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = header(headers, "[;\\s]name=\"([^\"]*)\"");
            String filename = header(headers, "filename=\"([^\"]*)\"");
            if (name != null) {
                if (filename != null) {
                    Upload upload = new Upload();
                    upload.name = name;
                    upload.filename = filename;
                    upload.contentType = header(headers, "(?i)content-type:\\s*([^\\r\\n;]+)");
                    upload.data = data;
                    uploads.add(upload);
                } else {
                    put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
