package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.bean.AppInfo;

import java.util.ArrayList;

/**
 * Rows of the risky-app whitelist: icon, name and a remove button; a row click opens the app.
 */
public class WhiteListAdapter extends BaseAdapter {
    /**
     * The list is held, not copied, so a caller that changes it must call notifyDataSetChanged to
     * keep getCount and getView in step.
     */
    private final ArrayList<AppInfo> appList;
    private final LayoutInflater inflater;
    private final OnAppActionListener listener;

    public interface OnAppActionListener {
        void onRemove(AppInfo appInfo);

        void onItemClick(String packageName);
    }

    public WhiteListAdapter(Context context, ArrayList<AppInfo> appList, OnAppActionListener listener) {
        this.appList = appList;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row above is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and both click listeners are set again on every bind. A reused row
        // therefore always acts on the app it now shows, never on the one it showed before.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_white_list, parent, false);
        final AppInfo appInfo = appList.get(position);
        ((ImageView) view.findViewById(R.id.white_list_icon)).setImageDrawable(appInfo.getAppIcon());
        ((TextView) view.findViewById(R.id.white_list_name)).setText(appInfo.getAppName());
        view.findViewById(R.id.white_list_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This hands over the AppInfo captured at bind time, not one looked up by position
                // when clicked.
                listener.onRemove(appInfo);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(appInfo.getPackageName());
            }
        });
        return view;
    }
}
