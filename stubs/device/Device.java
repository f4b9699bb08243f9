// Device stand-in: a plain replacement for the BPR Microsib device, for trying and testing rmac without one.
//
// It answers the same HTTP requests the program sends to a real device on port 51044,
// keeps its tables in a small SQLite file and remembers the last command and upload. While weight-<serial>.txt
// stands beside the database file, its text is the weight on the scale.
// Run: java device.Device <address> <serial> [dbfile]   (address: a loopback address such as 127.0.0.2)
package device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.InflaterInputStream;
import org.json.JSONArray;
import org.json.JSONObject;

public class Device {
    public static final int PORT = 51044;

    public final String serial;
    public final Path uploads;            // uploaded files are kept here: uploads-<serial>/ next to the db file
    private final Path weightFile;        // weight-<serial>.txt next to the db file: a scale under the device
    public volatile String weight = "0";
    public volatile String shift = "A";
    public volatile String date = "";
    public volatile String lastCommand = "";    // the last command it was told; questions (weight, getshift) are not kept
    public volatile String lastUpload = "";

    private final Connection db;

    private static final String[] TABLES = {
        "CREATE TABLE IF NOT EXISTS users(username TEXT, pw TEXT)",
        "CREATE TABLE IF NOT EXISTS materials(row1 INTEGER PRIMARY KEY AUTOINCREMENT, materialname TEXT, code TEXT)",
        "CREATE TABLE IF NOT EXISTS formulaslist(idf INTEGER PRIMARY KEY, fname TEXT, active INTEGER DEFAULT 0)",
        "CREATE TABLE IF NOT EXISTS formulaskala(id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " idf INTEGER REFERENCES formulaslist(idf) ON UPDATE CASCADE ON DELETE CASCADE, idkala INTEGER,"
            + " repeat INTEGER, target REAL, telorance REAL, timestop REAL)",
        "CREATE TABLE IF NOT EXISTS oprators(id INTEGER PRIMARY KEY AUTOINCREMENT, opratorname TEXT, shift TEXT,"
            + " active INTEGER DEFAULT 0)",
        "CREATE TABLE IF NOT EXISTS report(row INTEGER, weight REAL, target REAL, materialname TEXT, materialcode TEXT,"
            + " shiftdate TEXT, time1 TEXT, operaor TEXT, shift TEXT, formulaid INTEGER)"
    };

    private Device(String address, String serial, String dbFile) throws Exception {
        this.serial = serial;
        Path dbPath = Paths.get(dbFile).toAbsolutePath();
        this.uploads = dbPath.resolveSibling("uploads-" + serial);
        this.weightFile = dbPath.resolveSibling("weight-" + serial + ".txt");
        db = DriverManager.getConnection("jdbc:sqlite:" + dbPath);
        try (Statement st = db.createStatement()) {
            st.execute("PRAGMA foreign_keys = ON"); // a formula's materials follow it when its idf changes
            for (String sql : TABLES) st.executeUpdate(sql);
            try (ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM users")) {
                if (rs.next() && rs.getInt(1) == 0) {
                    st.executeUpdate("INSERT INTO users(username, pw) VALUES ('admin', 'admin1234')");
                    st.executeUpdate("INSERT INTO oprators(opratorname, shift, active) VALUES ('Operator 1', 'A', 1)");
                }
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(address, PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Device start(String address, String serial, String dbFile) throws Exception {
        if (dbFile == null || dbFile.isEmpty()) dbFile = "device-" + serial + ".db";
        return new Device(address, serial, dbFile);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java device.Device <address> <serial> [dbfile]");
            System.exit(2);
        }
        Device d = start(args[0], args[1], args.length > 2 ? args[2] : null);
        System.out.println("Device stand-in serial=" + d.serial + " listening on http://" + args[0] + ":" + PORT + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (db) {
                reply = answer(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), body);
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private String answer(String path, String rawQuery, byte[] body) {
        try {
            switch (path) {
                case "/ping":
                    return "BPR Microsib serial=" + serial + ";";
                case "/upload":
                    return upload(params(rawQuery).get("name"), body);
                default:
                    break;
            }
            Map<?, ?> form = decode(body);
            String q = form.get("query") == null ? null : String.valueOf(form.get("query"));
            switch (path) {
                case "/login":
                    try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(need(q))) {
                        return rs.next() ? "ok" : "Error: wrong user name or password";
                    }
                case "/SqlQuery":
                    return select(need(q));
                case "/SqlNonQuery":
                    try (Statement st = db.createStatement()) {
                        return String.valueOf(st.executeUpdate(need(q)));
                    }
                case "/AddMaterial":
                    return addMaterial(str(form.get("materialName")), str(form.get("code")));
                case "/Commands":
                    return command(need(q), form);
                default:
                    return "Error: unknown request " + path;
            }
        } catch (Exception e) {
            return "Error: " + e.getMessage();
        }
    }

    private String select(String sql) throws SQLException {
        JSONArray rows = new JSONArray();
        try (Statement st = db.createStatement()) {
            if (!st.execute(sql)) return "[]";
            try (ResultSet rs = st.getResultSet()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject row = new JSONObject();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        Object v = rs.getObject(i);
                        row.put(md.getColumnLabel(i).toLowerCase(), v == null ? JSONObject.NULL : v);
                    }
                    rows.put(row);
                }
            }
        }
        return rows.toString();
    }

    private String addMaterial(String name, String code) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement("INSERT INTO materials(materialname, code) VALUES (?, ?)")) {
            ps.setString(1, name);
            ps.setString(2, code);
            ps.executeUpdate();
        }
        try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery("SELECT last_insert_rowid()")) {
            rs.next();
            return "ok " + rs.getLong(1);
        }
    }

    private String command(String q, Map<?, ?> form) throws IOException {
        String reply;
        switch (q.trim()) {
            case "weight": return Files.exists(weightFile) ? Files.readString(weightFile).trim() : weight;
            case "getshift": return shift;
            case "setshift": shift = str(form.get("shift")); reply = "Shift " + shift; break;
            case "setdate": date = str(form.get("date")); reply = "Date " + date; break;
            case "restart": reply = "Restarting"; break;
            case "clearjobs": reply = "Jobs cleared"; break;
            case "quite": reply = "Quit"; break;
            case "update": reply = "Updating with " + lastUpload; break;
            default: return "Error: unknown command " + q;
        }
        lastCommand = q.trim();
        return reply;
    }

    private String upload(String name, byte[] body) throws IOException {
        if (name == null || name.isBlank()) return "Error: no file name";
        Path file = uploads.resolve(Paths.get(name).getFileName().toString()); // keep it inside the uploads folder
        Files.createDirectories(uploads);
        Files.write(file, body);
        lastUpload = name;
        return "Uploaded " + name + " (" + body.length + " bytes)";
    }

    // The program posts a LinkedHashMap<String,Object>, Java-serialized and deflated.
    private static Map<?, ?> decode(byte[] body) throws Exception {
        if (body.length == 0) return new HashMap<>();
        try (ObjectInputStream in = new ObjectInputStream(new InflaterInputStream(new ByteArrayInputStream(body)))) {
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.util.*;java.lang.*;!*"));
            Object o = in.readObject();
            if (!(o instanceof Map)) throw new IOException("request body is not a map");
            return (Map<?, ?>) o;
        }
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> m = new HashMap<>();
        if (rawQuery == null) return m;
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String need(String q) {
        if (q == null || q.isBlank()) throw new IllegalArgumentException("no query");
        return q;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
