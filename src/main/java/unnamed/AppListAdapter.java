/*
 * Shows a list of AppEntry rows, each with an icon, a name and a selected or unselected mark. A
 * tap on a row flips that entry's selected flag in the caller's own list, redraws, then passes the
 * new state to OnItemCheckListener. Rows are recycled through the AppViewHolder stored in each
 * view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    private List<AppEntry> items;
    private Context context;
    private OnItemCheckListener listener;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class AppViewHolder {
        private ImageView iconView;

        private TextView nameView;

        private ImageView selectIconView;

        private RelativeLayout itemLayout;
    }

    public AppListAdapter(Context context, List<AppEntry> items, OnItemCheckListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;

    }
    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the new entries appear
     * on the list view's next refresh.
     */
    public void setItems(List<AppEntry> items){
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppEntry entry = items.get(position);
        View layoutView = null;
        AppViewHolder holder;
        if (convertView == null) {
            holder = new AppViewHolder();
            layoutView = LayoutInflater.from(context).inflate(R.layout.item_battery_saver_apps,
                    null);
            holder.iconView = layoutView.findViewById(R.id.icon);
            holder.selectIconView = layoutView.findViewById(R.id.select_icon);
            holder.nameView = layoutView.findViewById(R.id.app_name);
            holder.itemLayout = layoutView.findViewById(R.id.item_layout);
            layoutView.setTag(holder);
        } else {
            layoutView = convertView;
            holder = (AppViewHolder) convertView.getTag();
        }

        holder.iconView.setImageDrawable(entry.icon);
        holder.nameView.setText(entry.appName);
        holder.selectIconView.setImageResource(entry.selected ? R.drawable.battery_selected_icon
                : R.drawable.battery_unselected_icon);
        // The click listener is set again on every bind, so a recycled row toggles the entry it
        // shows now and not the one it first held.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                entry.selected = !entry.selected;
                // The redraw comes before the callback, so the icon already matches when the
                // listener runs; listener must be non-null here.
                notifyDataSetChanged();
                listener.onItemChecked(entry.selected);

            }
        });

        return layoutView;
    }

    public interface OnItemCheckListener {

        public void onItemChecked(boolean isChecked);

    }

}
