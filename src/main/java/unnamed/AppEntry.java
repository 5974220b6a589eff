/*
 * Holds one installed app's package, label, icon, size and selection state for list screens, and
 * orders entries by package name and then by size.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppEntry implements Comparable {
    public String packageName;
    public String appName;
    public Drawable icon;
    public long size;
    /**
     * New entries start selected.
     */
    public boolean selected = true;
    public boolean isSystemApp;
    public int category;
    public int priority;

    public AppEntry(String packageName, int category, int priority) {
        this.packageName = packageName;
        this.category = category;
        this.priority = priority;
    }

    public AppEntry() {
    }


    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if the argument is not an AppEntry.
        return compareByNameAndSize((AppEntry) another);
    }

    /**
     * Sorts by package name ascending, then by size descending. With equal names and sizes 10
     * against 20 it returns 1, so the 20 sorts first. Both package names must be non-null.
     */
    public int compareByNameAndSize(AppEntry another) {
        if (this.packageName.compareTo(another.packageName) == 0) { //The package name is same
            if (this.size < another.size) //Sort by size descending
                return 1;
            else if (this.size == another.size)
                return 0;
            else
                return -1;
        } else  //The package names are different
            return this.packageName.compareTo(another.packageName); //Sort on the package name
    }
}
