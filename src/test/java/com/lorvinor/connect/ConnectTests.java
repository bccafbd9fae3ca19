package com.lorvinor.connect;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.lorvinor.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the connect and batcher tests share: the app's databases and the stand-in. */
public final class ConnectTests {

    private ConnectTests() {
    }

    /** The first column of a query on one of the app's databases. */
    public static List<String> query(String database, String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(database).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        } finally {
            db.close();
        }
        return out;
    }

    /** One field of each body the stand-in kept of a kind, e.g. the "name" of every connect event. */
    public static List<String> sent(String kind, String field) throws IOException {
        List<String> out = new ArrayList<>();
        for (JsonElement e : StandInServer.received(kind)) {
            JsonElement value = e.getAsJsonObject().get(field);
            out.add(value == null || value.isJsonNull() ? null : value.getAsString());
        }
        return out;
    }

    /** A test's control call on the stand-in, e.g. "connect-down" with "down=true" (sent as a form, so the body is its query) or "campaigns" with a body. */
    public static void control(String call, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.BASE + "/_standin/" + call).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
        c.disconnect();
    }
}
