package shared.vpn.app.ui.adapter;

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

/**
 * The country popup's rows, one server per country: the country's flag and name. items may be
 * swapped for a filtered list, so each row takes its code from its own server.
 */
public class CountryListAdapter extends BaseAdapter {
    public final Context context;
    public List<VpnServer> items;

    public CountryListAdapter(Context context, List<VpnServer> servers, List<String> codes) {
        this.context = context;
        this.items = servers;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.country_list_item, parent, false);
        }
        VpnServer server = items.get(position);
        ((ImageView) convertView.findViewById(R.id.itemFlag)).setImageDrawable(AppHelpers.getFlag(context, server.countryShort.toLowerCase()));
        ((TextView) convertView.findViewById(R.id.itemCountry)).setText(server.countryLong);
        return convertView;
    }
}
