/*
 * Supplies ListView rows for a list of VpnServer objects. getCount, getItem and getItemId index
 * into servers by position. getView reuses convertView when one is given, else inflates
 * server_list_item, then fills the row's flag, host and info text from the server at that
 * position.
 */
package app.vpn.core.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvidor.vpn5gspeed.R;

import com.lorvidor.vpn5gspeed.AppHelpers;
import shared.vpn.app.data.model.VpnServer;

import java.util.List;
import java.util.Locale;

/**
 * The servers of one country: flag, host name / IP, and ping, speed and sessions.
 */
public class ServerListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * A raw list whose elements are all VpnServer.
     */
    public final List servers;

    public ServerListAdapter(Context context, List servers) {
        this.context = context;
        this.servers = servers;
    }

    @Override
    public int getCount() {
        return servers.size();
    }

    @Override
    public Object getItem(int position) {
        return servers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position, not the server, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field of the row is rewritten on each call, so a recycled row keeps no value from
        // its previous server.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.server_list_item, parent, false);
        }
        // The cast throws ClassCastException for any other element type. countryShort must be
        // non-null for toLowerCase, and getFlag falls back to the default flag for unknown codes.
        // For example, a speed of 12345678 shows as 12.3 Mbit/s.
        VpnServer server = (VpnServer) servers.get(position);
        ((ImageView) convertView.findViewById(R.id.itemFlag)).setImageDrawable(AppHelpers.getFlag(context, server.countryShort.toLowerCase()));
        ((TextView) convertView.findViewById(R.id.itemHost)).setText(server.hostName + " / " + server.ip);
        // The CSV speed is in bit/s.
        ((TextView) convertView.findViewById(R.id.itemInfo)).setText(String.format(Locale.US, "%d ms, %.1f Mbit/s, %d sessions",
                server.ping, server.speed / 1000000.0, server.numVpnSessions));
        return convertView;
    }
}
