/*
 * Returns the tapped server to the calling screen. The item at the clicked position is placed in a
 * result intent with RESULT_OK, and the server list activity then finishes.
 */
package ads;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvidor.vpn5gspeed.ui.activities.MainActivity;
import com.lorvidor.vpn5gspeed.ui.activities.Serverlist_act;

import shared.vpn.app.data.model.VpnServer;

import java.util.List;

public class ServerSelectItemListener implements AdapterView.OnItemClickListener {
    
    public final Serverlist_act activity;
    public final List items;
    
    public ServerSelectItemListener(Serverlist_act activity, List items) {
        this.activity = activity;
        this.items = items;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The extra key is VpnServer's canonical class name, which the receiver must use too. The
        // cast throws if the item at that position is not a VpnServer.
        intent.putExtra(VpnServer.class.getCanonicalName(), (VpnServer) items.get(position));
        
        activity.setResult(MainActivity.RESULT_OK, intent);
        activity.finish();
    }
}
