package shared.vpn.app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;

import app.vpn.core.database.ServerDatabaseHelper;
import com.lorvidor.vpn5gspeed.AppHelpers;
import shared.vpn.app.data.model.VpnServer;
import shared.vpn.app.prefs.AppPrefs;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Base of the screens that use the server list: the shared database, the connected server, the
 * random pick and the hand-over of a server to the main screen.
 */
public class BaseActivity extends AppCompatActivity {
    public static ServerDatabaseHelper serverDatabase;
    public static VpnServer connectedServer;
    public boolean connectRequested;
    public Map<String, String> countryNames;
    public int popupWidth;
    public int popupHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (serverDatabase == null) {
            serverDatabase = new ServerDatabaseHelper(getApplicationContext());
        }
        countryNames = AppHelpers.getCountryNames();
        // The country popup takes 90% of the screen width and 80% of its height.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        popupWidth = (int) (metrics.widthPixels * 0.9);
        popupHeight = (int) (metrics.heightPixels * 0.8);
    }

    /**
     * A random server that never failed, of the country chosen in the settings, else of any
     * country; null when there is none.
     */
    public VpnServer getRandomServer() {
        List<VpnServer> list = serverDatabase.getWorkingServers(AppPrefs.getSelectedCountry());
        if (list.isEmpty()) {
            list = serverDatabase.getWorkingServers(null);
        }
        return list.isEmpty() ? null : list.get(new Random().nextInt(list.size()));
    }

    /**
     * The main screen connects at once, along the same path as a server picked from the server
     * list (request code 202); any other screen opens the main screen, which connects on creation.
     * With no server (every one failed) nothing happens.
     */
    public void connectToServer(VpnServer server, boolean autoConnection, boolean fastConnection) {
        if (server == null) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(VpnServer.class.getCanonicalName(), server);
        intent.putExtra("autoConnection", autoConnection);
        intent.putExtra("fastConnection", fastConnection);
        if (this instanceof MainActivity) {
            onActivityResult(202, RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
    }

    public void updateCityText() {
    }

    public boolean isSplashSkippable() {
        return true;
    }

    /**
     * Measures each server's ping in the background, as the time in ms of a TCP connect to its
     * IP and the port of the "remote host port" line of its OpenVPN config; a server that cannot
     * be measured keeps its ping. Then onServersUpdated() runs on the UI thread.
     */
    public void refreshServers(final List list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Object item : list) {
                    VpnServer server = (VpnServer) item;
                    try {
                        String config = new String(Base64.decode(server.configData, Base64.DEFAULT), "UTF-8");
                        for (String line : config.split("\n")) {
                            String[] parts = line.trim().split("\\s+");
                            if (parts.length >= 3 && parts[0].equals("remote")) {
                                long start = System.currentTimeMillis();
                                try (Socket socket = new Socket()) {
                                    socket.connect(new InetSocketAddress(server.ip, Integer.parseInt(parts[2])), 3000);
                                }
                                server.ping = (int) (System.currentTimeMillis() - start);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onServersUpdated();
                    }
                });
            }
        }).start();
    }

    public void onServersUpdated() {
    }
}
