/*
 * Holds one tool list entry's title, subtitle and icon resource, with checked off and enabled on
 * by default.
 */
package unnamed;

public class ToolItem {
    public int iconRes;
    public String title;
    public String subtitle;
    public boolean checked =false;
    public boolean enabled = true;
    public ToolItem(String title, int iconRes,String subtitle) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }
}
