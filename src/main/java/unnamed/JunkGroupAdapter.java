package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.BaseJunkInfo;

import java.util.List;
import java.util.Map;

/**
 * The junk groups (cache, ad, apk, residual, ram) with their items; a tap on a check mark checks or
 * unchecks an item, or every item of a group.
 */
public class JunkGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Called after every check change, so the caller can refresh its totals.
     */
    public interface SelectionListener {
        void updateSelection();
    }

    private Context context;
    private List<ToolItem> groups;
    private Map<ToolItem, List<BaseJunkInfo>> items;
    private SelectionListener listener;

    public JunkGroupAdapter(Context context, List<ToolItem> groups, Map<ToolItem, List<BaseJunkInfo>> items, SelectionListener listener) {
        this.context = context;
        this.groups = groups;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Does not redraw; call notifyDataSetChanged or toggleGroup afterwards. The group list stays
     * as it was.
     */
    public void setData(Map<ToolItem, List<BaseJunkInfo>> items) {
        this.items = items;
    }

    /**
     * The position is ignored; this only redraws.
     */
    public void toggleGroup(int groupPosition) {
        notifyDataSetChanged();
    }

    /**
     * Every group needs a list in items. A missing one gives null and a NullPointerException
     * wherever the list is used.
     */
    private List<BaseJunkInfo> children(int groupPosition) {
        return items.get(groups.get(groupPosition));
    }

    private boolean allChecked(List<BaseJunkInfo> list) {
        for (BaseJunkInfo info : list) {
            if (!info.isChecked()) {
                return false;
            }
        }
        // An empty group never shows as checked.
        return list.size() > 0;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so hasStableIds must stay false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_junk_group_item, parent, false);
        }
        ToolItem group = groups.get(groupPosition);
        final List<BaseJunkInfo> list = children(groupPosition);
        ((ImageView) convertView.findViewById(R.id.group_icon)).setImageResource(group.iconRes);
        ((TextView) convertView.findViewById(R.id.group_title)).setText(group.title);
        ((TextView) convertView.findViewById(R.id.group_size)).setText(group.subtitle);
        ImageView check = convertView.findViewById(R.id.group_check);
        // Read once per bind. A tap on a fully checked group unchecks every item; otherwise it
        // checks every item. This holds because every tap redraws, which rebinds the value.
        final boolean checked = allChecked(list);
        check.setImageResource(checked ? R.drawable.battery_selected_icon : R.drawable.battery_unselected_icon);
        // Set on every bind, so a recycled view never keeps the listener of the group it showed
        // before.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BaseJunkInfo info : list) {
                    info.setChecked(!checked);
                }
                notifyDataSetChanged();
                listener.updateSelection();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_expand_children, parent, false);
        }
        final BaseJunkInfo info = children(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.children_textview)).setText(info.getName());
        ((ImageView) convertView.findViewById(R.id.im_icon)).setImageDrawable(info.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(FileUtils.formatSize(info.getSize()));
        ImageView check = convertView.findViewById(R.id.img_check);
        check.setImageResource(info.isChecked() ? R.drawable.battery_selected_icon : R.drawable.battery_unselected_icon);
        // Replaced on every bind, so the tap flips the item this row shows now.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setChecked(!info.isChecked());
                notifyDataSetChanged();
                listener.updateSelection();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
