/*
 * Draws the scan result rows with five row layouts, picking a layout from each DangerListItem's
 * string id; these are the same ids ScanResultBuilder assigns. getItemViewType maps the id to a
 * type number. getView inflates a layout and builds a view holder for a new row, or takes the
 * holder stored in a recycled row's tag, and then binds the item's data. Each clickable child gets
 * its list position as its tag, and the shared onClick reads that tag back and routes the click by
 * view id to the matching DangerItemListener callback. The type constants run from 0 to 4 and must
 * stay in step with getViewTypeCount, which returns 5.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.bean.DangerListItem;
import com.quameza.security.components.view.VarusSaverResultActivity;

import java.util.List;

public class ScanResultAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The list object passed in, not a copy. Count, items and click positions all index it
     * directly.
     */
    private List<DangerListItem> items;
    private Context context;
    /**
     * Receives every click action. onClick calls it without a null check, so it must be set
     * whenever a clickable row is shown.
     */
    private VarusSaverResultActivity.DangerItemListener listener;
    public ScanResultAdapter(Context context,List<DangerListItem> items, VarusSaverResultActivity.DangerItemListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Created once here and reused for every inflate in getView.
        inflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default type is 0, which is REAL_PROTECT_TYPE. A null item or an unknown
        // id therefore falls back to the real protection layout.
        int currentType = super.getItemViewType(position);
        DangerListItem item = items.get(position);
        if(item != null){
            // A switch on a String throws on null, so every non-null item needs a non-null id.
            switch (item.getId()){
                case "virus_item":
                    currentType = RISKY_APP_TYPE;
                    break;
                case "real_protect":
                    currentType = REAL_PROTECT_TYPE;
                    break;
                // These four ids share the generic layout with title, subtitle, content, number
                // and icon.
                case "virus":
                case "clip":
                case "memory":
                case "browser":
                    currentType = SCAN_ITEM_TYPE;
                    break;
                case "permission":
                    currentType = SENSITIVE_TYPE;
                    break;
                case "notification":
                    currentType = NOTIFICATION_TYPE;
            }
        }
        return currentType;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type is set below; the others stay null and are not
        // touched for this position.
        VirusViewHolder virusHolder = null;
        RealProtectViewHolder realProtectViewHolder = null;
        ScanItemViewHolder itemHolder = null;
        RiskyAppsViewHolder appsViewHolder = null;
        NotificationViewHolder notificationViewHolder=null;
        int type = getItemViewType(position);
        View view = convertView;
        // New row: inflate the layout for its type, look up the children once and store the holder
        // in the view's tag, so a recycled row can skip findViewById.
        if(view == null){
            switch (type){
                case REAL_PROTECT_TYPE:
                    realProtectViewHolder = new RealProtectViewHolder();
                    // Inflating with a null parent drops the layout_ attributes on the XML root of
                    // the layout.
                    view = inflater.inflate(R.layout.real_protect_view,null);
                    realProtectViewHolder.enableButton = view.findViewById(R.id.real_protect_enable_button);
                    realProtectViewHolder.warningText = view.findViewById(R.id.real_protect_warning_text);
                    view.setTag(realProtectViewHolder);
                    break;
                case RISKY_APP_TYPE:
                    virusHolder = new VirusViewHolder();
                    view = inflater.inflate(R.layout.virus_view,null);
                    virusHolder.appNameText = view.findViewById(R.id.virus_app_name);
                    virusHolder.installTimeText = view.findViewById(R.id.virus_install_time_num);
                    virusHolder.appIcon = view.findViewById(R.id.virus_icon);
                    virusHolder.ignoreButton = view.findViewById(R.id.virus_ignore_button);
                    virusHolder.uninstallButton = view.findViewById(R.id.virus_uninstall_button);
                    view.setTag(virusHolder);
                    break;
                case SCAN_ITEM_TYPE:
                    itemHolder = new ScanItemViewHolder();
                    view = inflater.inflate(R.layout.scan_danger_list_item,null);
                    itemHolder.titleText = view.findViewById(R.id.scan_danger_item_title);
                    itemHolder.subtitleText = view.findViewById(R.id.scan_danger_item_subtitle);
                    itemHolder.contentText = view.findViewById(R.id.scan_danger_item_content);
                    itemHolder.numText = view.findViewById(R.id.scan_danger_item_num);
                    itemHolder.iconImage = view.findViewById(R.id.scan_danger_item_img);
                    view.setTag(itemHolder);
                    break;
                case SENSITIVE_TYPE:
                    appsViewHolder = new RiskyAppsViewHolder();
                    view = inflater.inflate(R.layout.scan_risky_apps_item,null);
                    appsViewHolder.numberText = view.findViewById(R.id.number_text);
                    appsViewHolder.appsLayout = view.findViewById(R.id.risky_apps_layout);
                    appsViewHolder.ignoreText = view.findViewById(R.id.riskyapp_ignore_text);
                    appsViewHolder.moreText = view.findViewById(R.id.view_more_text);
                    appsViewHolder.descriptionText = view.findViewById(R.id.risky_app_description_text);
                    appsViewHolder.buttonLayout = view.findViewById(R.id.risky_app_button_layout);
                    view.setTag(appsViewHolder);
                    break;
                case NOTIFICATION_TYPE:
                    notificationViewHolder = new NotificationViewHolder();
                    view = inflater.inflate(R.layout.layout_varus_result_card_notification,null);
                    notificationViewHolder.button = view.findViewById(R.id.btn);
                    view.setTag(notificationViewHolder);
                    break;
            }
        }else{
            // The cast relies on the framework passing back a convertView of the same type. That
            // works because the types stay within 0..4 and getViewTypeCount returns 5.
            switch (type){
                case RISKY_APP_TYPE:
                    virusHolder = (VirusViewHolder) view.getTag();
                    break;
                case REAL_PROTECT_TYPE:
                    realProtectViewHolder = (RealProtectViewHolder) view.getTag();
                    break;
                case SCAN_ITEM_TYPE:
                    itemHolder = (ScanItemViewHolder) view.getTag();
                    break;
                case SENSITIVE_TYPE:
                    appsViewHolder = (RiskyAppsViewHolder) view.getTag();
                    break;
                case NOTIFICATION_TYPE:
                    notificationViewHolder = (NotificationViewHolder) view.getTag();
                    break;
            }

        }
        // Gives the same value as type above and chooses how the row is bound.
        int currentType = getItemViewType(position);
        switch (currentType) {
            case REAL_PROTECT_TYPE:
                // The warning string is a format pattern that takes the app name as its argument.
                // The lint suppression on this method covers this call.
                String warn_text = context.getResources().getString(R.string.result_prtection_warn);
                String app_name = context.getResources().getString(R.string.app_name);
                realProtectViewHolder.warningText.setText(String.format(warn_text,app_name));
                realProtectViewHolder.enableButton.setOnClickListener(this);
                // The position is stored as the tag and parsed back in onClick to tell the
                // listener which row was tapped.
                realProtectViewHolder.enableButton.setTag(position);
                break;
            case RISKY_APP_TYPE:
                DangerListItem virusItem = items.get(position);
                virusHolder.appNameText.setText(virusItem.getTitle());
                virusHolder.appIcon.setImageDrawable(virusItem.getDrawable());
                // getNum holds the formatted install date, or an empty string when the builder
                // found no install time.
                virusHolder.installTimeText.setText(virusItem.getNum());
                // Both buttons share this adapter as their listener. onClick tells them apart by
                // view id, and the tag gives the row.
                virusHolder.ignoreButton.setOnClickListener(this);
                virusHolder.uninstallButton.setOnClickListener(this);
                virusHolder.uninstallButton.setTag(position);
                virusHolder.ignoreButton.setTag(position);
                break;
            case NOTIFICATION_TYPE:
                notificationViewHolder.button.setOnClickListener(this);
                notificationViewHolder.button.setTag(position);
                break;
            case SCAN_ITEM_TYPE:
                DangerListItem scanItem = items.get(position);
                itemHolder.titleText.setText(scanItem.getTitle());
                itemHolder.subtitleText.setText(scanItem.getSubTitle());
                itemHolder.contentText.setText(scanItem.getContent());
                itemHolder.numText.setText(scanItem.getNum());
                itemHolder.iconImage.setImageDrawable(scanItem.getDrawable());
                break;
            case SENSITIVE_TYPE:
                DangerListItem appsItem = items.get(position);
                appsViewHolder.numberText.setText(appsItem.getNum());
                appsViewHolder.moreText.setOnClickListener(this);
                appsViewHolder.ignoreText.setOnClickListener(this);
                appsViewHolder.moreText.setTag(position);
                appsViewHolder.ignoreText.setTag(position);

                // Cleared first because a recycled row may still hold icons from another item.
                appsViewHolder.appsLayout.removeAllViews();
                // With no drawables the icon strip, description and buttons are hidden; with
                // drawables they are shown again, as a recycled view may have hidden them.
                if(appsItem == null || appsItem.getDrawables() == null){
                    appsViewHolder.buttonLayout.setVisibility(View.GONE);
                    appsViewHolder.descriptionText.setVisibility(View.GONE);
                    appsViewHolder.appsLayout.setVisibility(View.GONE);
                }else{
                    appsViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                    appsViewHolder.descriptionText.setVisibility(View.VISIBLE);
                    appsViewHolder.appsLayout.setVisibility(View.VISIBLE);
                    // Each app adds an icon followed by an 18dp spacer. At index 7 an ellipsis is
                    // added instead and the loop ends. For example, 10 drawables give seven icons
                    // and then "…", while exactly 7 give seven icons and no ellipsis.
                    for(int i = 0; i< appsItem.getDrawables().size(); i++){
                        if(i >6){
                            TextView textView = new TextView(context);
                            textView.setText("…");
                            textView.setTextColor(context.getResources().getColor(R.color.junk_item_title_text));
                            textView.setTextSize(14);
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            appsViewHolder.appsLayout.addView(textView);
                            break;
                        }
                        RelativeLayout appLayoutIcon = createRiskyAppIcon(appsItem.getDrawables().get(i));
                        appsViewHolder.appsLayout.addView(appLayoutIcon);
                        View blankView = new View(context);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 18),ViewGroup.LayoutParams.WRAP_CONTENT);
                        blankView.setLayoutParams(layoutParams);
                        appsViewHolder.appsLayout.addView(blankView);
                    }
                }
                break;
        }
        return view;
    }

    /**
     * Builds one icon tile: a 30dp square layout with an 18dp right margin whose background is the
     * app icon, so the icon is stretched to fill the square.
     */
    private RelativeLayout createRiskyAppIcon(Drawable drawable){
        RelativeLayout layout = new RelativeLayout(context);
        int size30dp = DensityUtils.dp2px(context,30);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(size30dp,size30dp);
        layoutParams.setMargins(0,0, DensityUtils.dp2px(context,18), 0);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.virus_risky_app_red_point);
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlLayoutParams.setMargins(0,0,10,10);
        imageView.setLayoutParams(rlLayoutParams);
        layout.setLayoutParams(layoutParams);
        layout.setBackground(drawable);
        return layout;
    }

    @Override
    public int getViewTypeCount() {
        // The framework keeps one recycle pool per type, so this must equal the number of type
        // constants. Each constant must also be below this value.
        return 5;
    }

    /**
     * Type numbers index the recycle pools and must be 0 up to getViewTypeCount() - 1.
     */
    private static final int REAL_PROTECT_TYPE = 0;
    private static final int RISKY_APP_TYPE = 1;
    private static final int SCAN_ITEM_TYPE = 2;
    private static final int SENSITIVE_TYPE = 3;
    private static final int NOTIFICATION_TYPE = 4;
    private LayoutInflater inflater;
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if(tag == null){
            return;
        }
        // The tag is the Integer position set in getView, read back through its string form. A
        // non-numeric tag would throw NumberFormatException.
        int position = Integer.parseInt(tag.toString());
        DebugLog.logDebug("demo",position);
        // A view whose id has no case is ignored. Rows of SCAN_ITEM_TYPE set no listener and never
        // reach here.
        switch (v.getId()){
            case R.id.real_protect_enable_button:
                listener.onProtectEnable(position);
                break;
            case R.id.virus_uninstall_button:
                listener.onVirusUninstall(position);
                break;
            case R.id.virus_ignore_button:
                listener.onVirusIgnore(position);
                break;
            case R.id.riskyapp_ignore_text:
                listener.onDangerItemDismiss(position);
                break;
            case R.id.view_more_text:
                listener.onPermissionOpen(position);
                break;
            // R.id.btn is the button on the notification card.
            case R.id.btn:
                listener.onNotificationRequest(position);
                break;
        }
    }

    /**
     * Each holder caches the child views of one row layout, found once when the row is inflated
     * and kept in the row's tag.
     */
    static class RealProtectViewHolder {
        TextView warningText;
        RelativeLayout enableButton;
    }

    static class VirusViewHolder {
        TextView appNameText;
        TextView installTimeText;
        ImageView appIcon;
        RelativeLayout ignoreButton;
        RelativeLayout uninstallButton;
    }

    static class ScanItemViewHolder {
        TextView titleText;
        TextView subtitleText;
        TextView contentText;
        TextView numText;
        ImageView iconImage;
    }

    static class RiskyAppsViewHolder {
        TextView numberText;
        /**
         * Filled at bind time with the icon tiles, spacers and the optional ellipsis.
         */
        LinearLayout appsLayout;
        TextView ignoreText;
        TextView moreText;
        TextView descriptionText;
        RelativeLayout buttonLayout;
    }

    static class NotificationViewHolder {
        TextView button;
    }
}
