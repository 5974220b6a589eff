/*
 * Lists BaseJunkInfo items as rows showing each item's name, its icon and its size formatted by
 * FileUtils.formatSize. Rows are recycled through a JunkViewHolder kept in each view's tag.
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
import com.quameza.security.manager.junk.type.BaseJunkInfo;

import java.util.List;

public class JunkChildAdapter extends BaseAdapter {

    private static class JunkViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView sizeView;
        public ImageView checkView;
        public RelativeLayout parentLayout;

        /**
         * Finds the row's child views once, when the row is inflated, so recycled rows skip
         * findViewById.
         */
        JunkViewHolder(View view) {
            titleView = view.findViewById(R.id.children_textview);
            iconView = view.findViewById(R.id.im_icon);
            sizeView = view.findViewById(R.id.tv_size);
            checkView = view.findViewById(R.id.img_check);
            parentLayout = view.findViewById(R.id.expand_parent);
        }
    }

    private List<BaseJunkInfo> junkItems;
    private Context context;

    public JunkChildAdapter(Context context, List<BaseJunkInfo> junkItems) {
        this.junkItems = junkItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return junkItems.size();
    }

    @Override
    public Object getItem(int i) {
        return junkItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        BaseJunkInfo junkInfo = junkItems.get(i);
        JunkViewHolder holder;
        if (convertView == null) {
            // A holder is created only for a newly inflated row; recycled rows reuse the one in
            // their tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_expand_children, null);
            holder = new JunkViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (JunkViewHolder) convertView.getTag();
        }
        holder.titleView.setText(junkInfo.getName());
        holder.iconView.setImageDrawable(junkInfo.getIcon());
        holder.sizeView.setText(FileUtils.formatSize(junkInfo.getSize()));
        // Set on every bind, not only on inflation, so recycled rows get the same background too.
        holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.junk_expand_listview_lastitem_show));
        return convertView;
    }
}
