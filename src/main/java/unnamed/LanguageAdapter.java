package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameza.security.R;

/**
 * One row per language name; each row carries its ViewHolder as the view's tag.
 */
public class LanguageAdapter extends BaseAdapter {

    private final Context context;
    private final String[] languages;

    public LanguageAdapter(Context context, String[] languages) {
        this.context = context;
        this.languages = languages;
    }

    @Override
    public int getCount() {
        return languages.length;
    }

    @Override
    public Object getItem(int position) {
        return languages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per new row. Recycled rows take the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
            holder = new ViewHolder();
            holder.languageText = (TextView) convertView.findViewById(R.id.language_item_text);
            convertView.setTag(holder);
        } else {
            // A recycled row must come from this adapter, or the cast to ViewHolder fails.
            holder = (ViewHolder) convertView.getTag();
        }
        // Always reset, since a recycled row still shows its previous name.
        holder.languageText.setText(languages[position]);
        return convertView;
    }

    public static class ViewHolder {
        public TextView languageText;
    }
}
