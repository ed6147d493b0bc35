/*
 * Plain data holder that ServerDatabaseHelper.cursorToServer fills from a servers_table row; the
 * failed column is not carried. writeToParcel and the Parcel constructor handle the fields in the
 * same fixed order. CREATOR is what Android uses to rebuild an instance from a parcel.
 */
package shared.vpn.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One server of the downloaded list: a row of servers_table. Parcelable, so a picked server can
 * travel back from the server list in an intent.
 */
public class VpnServer implements Parcelable {
    /**
     * serverId is the row's _id, which markServerFailed uses to flag this server.
     */
    public int serverId;
    public String hostName;
    public String ip;
    public long score;
    public int ping;
    public long speed;
    public String countryLong;
    public String countryShort;
    public long numVpnSessions;
    public long uptime;
    public long totalUsers;
    public long totalTraffic;
    public String logType;
    public String operator;
    public String message;
    public String configData;
    /**
     * quality ranges from 1 to 3, as computed by ServerDatabaseHelper.quality.
     */
    public int quality;
    public String city;
    /**
     * type holds the value passed to insertCsvLine with this row.
     */
    public int type;

    public VpnServer() {
    }

    /**
     * Reads must follow writeToParcel's order and types exactly. A new field must be added at the
     * same place in both methods, or every later field is read wrongly.
     */
    protected VpnServer(Parcel in) {
        serverId = in.readInt();
        hostName = in.readString();
        ip = in.readString();
        score = in.readLong();
        ping = in.readInt();
        speed = in.readLong();
        countryLong = in.readString();
        countryShort = in.readString();
        numVpnSessions = in.readLong();
        uptime = in.readLong();
        totalUsers = in.readLong();
        totalTraffic = in.readLong();
        logType = in.readString();
        operator = in.readString();
        message = in.readString();
        configData = in.readString();
        quality = in.readInt();
        city = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serverId);
        // writeString accepts null, so unset text fields come back as null after the round trip.
        dest.writeString(hostName);
        dest.writeString(ip);
        dest.writeLong(score);
        dest.writeInt(ping);
        dest.writeLong(speed);
        dest.writeString(countryLong);
        dest.writeString(countryShort);
        dest.writeLong(numVpnSessions);
        dest.writeLong(uptime);
        dest.writeLong(totalUsers);
        dest.writeLong(totalTraffic);
        dest.writeString(logType);
        dest.writeString(operator);
        dest.writeString(message);
        dest.writeString(configData);
        dest.writeInt(quality);
        dest.writeString(city);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<VpnServer> CREATOR = new Creator<VpnServer>() {
        @Override
        public VpnServer createFromParcel(Parcel in) {
            return new VpnServer(in);
        }

        @Override
        public VpnServer[] newArray(int size) {
            return new VpnServer[size];
        }
    };
}
