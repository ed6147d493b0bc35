package app.vpn.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import shared.vpn.app.data.model.VpnServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded server list, one row of servers_table per CSV line.
 */
public class ServerDatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE = "servers_table";
    // CSV columns in file order: HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,
    // NumVpnSessions,Uptime,TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64
    private static final String[] CSV_COLUMNS = {"hostName", "ip", "score", "ping", "speed",
            "countryLong", "countryShort", "numVpnSessions", "uptime", "totalUsers", "totalTraffic",
            "logType", "operator", "message", "configData"};

    public ServerDatabaseHelper(Context context) {
        super(context, "servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, hostName TEXT,"
                + " ip TEXT, score INTEGER, ping INTEGER, speed INTEGER, countryLong TEXT,"
                + " countryShort TEXT, numVpnSessions INTEGER, uptime INTEGER, totalUsers INTEGER,"
                + " totalTraffic INTEGER, logType TEXT, operator TEXT, message TEXT, configData TEXT,"
                + " quality INTEGER, city TEXT, type INTEGER, failed INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores one CSV row. Header lines ("*" or "#"), the closing "*" line and rows with too few
     * columns are skipped; a number that does not parse is stored as 0.
     */
    public void insertCsvLine(String line, int type) {
        String[] fields = line.split(",");
        if (line.startsWith("*") || line.startsWith("#") || fields.length < CSV_COLUMNS.length) {
            return;
        }
        ContentValues values = new ContentValues();
        for (int i = 0; i < CSV_COLUMNS.length; i++) {
            values.put(CSV_COLUMNS[i], fields[i]);
        }
        for (String column : new String[]{"score", "ping", "speed", "numVpnSessions", "uptime", "totalUsers", "totalTraffic"}) {
            values.put(column, number(values.getAsString(column)));
        }
        values.put("quality", quality(values.getAsLong("ping"), values.getAsLong("speed"), values.getAsLong("numVpnSessions")));
        values.put("type", type);
        getWritableDatabase().insert(TABLE, null, values);
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 3 for a fast, near and lightly loaded server, down to 1: one point each for a ping under
     * 100 ms, a speed of 10 Mbit/s or more and fewer than 100 sessions (unknown ping counts as far).
     */
    private static int quality(long ping, long speed, long sessions) {
        int points = (ping > 0 && ping < 100 ? 1 : 0) + (speed >= 10000000L ? 1 : 0) + (sessions < 100 ? 1 : 0);
        return Math.max(1, points);
    }

    public VpnServer cursorToServer(Cursor c) {
        VpnServer server = new VpnServer();
        server.serverId = c.getInt(c.getColumnIndexOrThrow("_id"));
        server.hostName = c.getString(c.getColumnIndexOrThrow("hostName"));
        server.ip = c.getString(c.getColumnIndexOrThrow("ip"));
        server.score = c.getLong(c.getColumnIndexOrThrow("score"));
        server.ping = c.getInt(c.getColumnIndexOrThrow("ping"));
        server.speed = c.getLong(c.getColumnIndexOrThrow("speed"));
        server.countryLong = c.getString(c.getColumnIndexOrThrow("countryLong"));
        server.countryShort = c.getString(c.getColumnIndexOrThrow("countryShort"));
        server.numVpnSessions = c.getLong(c.getColumnIndexOrThrow("numVpnSessions"));
        server.uptime = c.getLong(c.getColumnIndexOrThrow("uptime"));
        server.totalUsers = c.getLong(c.getColumnIndexOrThrow("totalUsers"));
        server.totalTraffic = c.getLong(c.getColumnIndexOrThrow("totalTraffic"));
        server.logType = c.getString(c.getColumnIndexOrThrow("logType"));
        server.operator = c.getString(c.getColumnIndexOrThrow("operator"));
        server.message = c.getString(c.getColumnIndexOrThrow("message"));
        server.configData = c.getString(c.getColumnIndexOrThrow("configData"));
        server.quality = c.getInt(c.getColumnIndexOrThrow("quality"));
        server.city = c.getString(c.getColumnIndexOrThrow("city"));
        server.type = c.getInt(c.getColumnIndexOrThrow("type"));
        return server;
    }

    /**
     * One server per country, the best rated of each, ordered by country name.
     */
    public List<VpnServer> getCountryServers() {
        return query("SELECT *, MAX(quality) FROM " + TABLE + " GROUP BY countryShort ORDER BY countryLong", null);
    }

    /**
     * Servers that never failed, of the given country, or of every country when it is null.
     */
    public List<VpnServer> getWorkingServers(String countryLong) {
        return countryLong == null
                ? query("SELECT * FROM " + TABLE + " WHERE failed = 0", null)
                : query("SELECT * FROM " + TABLE + " WHERE failed = 0 AND countryLong = ?", new String[]{countryLong});
    }

    private List<VpnServer> query(String sql, String[] args) {
        List<VpnServer> servers = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            servers.add(cursorToServer(cursor));
        }
        cursor.close();
        return servers;
    }

    /**
     * A failed server stays listed but is not picked at random again.
     */
    public void markServerFailed(int serverId) {
        ContentValues values = new ContentValues();
        values.put("failed", 1);
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(serverId)});
    }
}
