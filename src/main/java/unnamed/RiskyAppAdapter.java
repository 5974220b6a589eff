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

import java.util.List;

/**
 * Rows of the risky apps page: icon, name, and ignore / uninstall / details buttons.
 */
public class RiskyAppAdapter extends BaseAdapter {
    private final List<AppInfo> appList;
    private final LayoutInflater inflater;
    /**
     * Every button click calls the listener without a null check, so it must be set.
     */
    private final OnItemActionListener listener;

    public interface OnItemActionListener {
        void onIgnoreClick(AppInfo appInfo);

        void onUninstallClick(String packageName, int position);

        void onDetailClick(String packageName, int position);
    }

    public RiskyAppAdapter(Context context, List<AppInfo> appList, OnItemActionListener listener) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reused rows get fresh listeners below, so a click acts on the item currently bound to
        // the row.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_risky_app, parent, false);
        final AppInfo appInfo = appList.get(position);
        ((ImageView) view.findViewById(R.id.risky_app_icon)).setImageDrawable(appInfo.getAppIcon());
        ((TextView) view.findViewById(R.id.risky_app_name)).setText(appInfo.getAppName());
        view.findViewById(R.id.risky_app_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore passes the whole AppInfo; uninstall and details pass only the package
                // name and position.
                listener.onIgnoreClick(appInfo);
            }
        });
        view.findViewById(R.id.risky_app_uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index at bind time and goes stale if appList changes without the
                // rows being rebound.
                listener.onUninstallClick(appInfo.getPackageName(), position);
            }
        });
        view.findViewById(R.id.risky_app_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(appInfo.getPackageName(), position);
            }
        });
        return view;
    }
}
