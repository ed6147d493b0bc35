/*
 * Binds AppList.DATum entries to more_app_item rows in a RecyclerView. onCreateViewHolder inflates
 * a row, Holder keeps its appName TextView, and onBindViewHolder fills that view and sets the
 * row's click listener. getItemCount sizes the list from apps.
 */
package app.vpn.core.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.vpn5gspeed.Data.AppList;
import com.lorvidor.vpn5gspeed.R;

import java.util.List;

/**
 * One row per app, showing its name; a tap opens the app's store page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {
    public final Context context;
    public final List<AppList.DATum> apps;

    public MoreAppsAdapter(Context context, List<AppList.DATum> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches the row
        // itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.more_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The app is final so the anonymous listener can capture it. Each bind replaces the
        // listener of a recycled row, so a tap opens the app that row now shows.
        final AppList.DATum app = apps.get(position);
        holder.name.setText(app.appName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view intent carries the store details address with appPackage as its id
                // parameter. A null package is concatenated as the text null.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + app.appPackage)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.appName);
        }
    }
}
