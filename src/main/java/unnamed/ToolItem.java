package unnamed;

/**
 * Plain holder for a tool row; rows start unchecked and enabled.
 */
public class ToolItem {
    public int type;
    public String title;
    public String subtitle;
    public boolean checked =false;
    public boolean enabled = true;
    public ToolItem(String title, int type,String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }
}
