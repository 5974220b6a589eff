package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.List;

/**
 * Rows of sensitive permissions, each with its text from DangerRules.
 */
public class PermissionAdapter extends BaseAdapter {
    private final List<String> permissions;
    private final LayoutInflater inflater;

    public PermissionAdapter(Context context, List<String> permissions) {
        this.permissions = permissions;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return permissions.size();
    }

    @Override
    public Object getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; the row layout must contain permission_name and
        // permission_desc.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_permission, parent, false);
        // The name shown is the part after the last dot, so android.permission.CAMERA shows
        // CAMERA, and a name with no dot shows whole. The description is looked up by the full
        // name.
        String permission = permissions.get(position);
        ((TextView) view.findViewById(R.id.permission_name)).setText(permission.substring(permission.lastIndexOf('.') + 1));
        ((TextView) view.findViewById(R.id.permission_desc)).setText(DangerRules.getPermissionDescriptions().get(permission));
        return view;
    }
}
