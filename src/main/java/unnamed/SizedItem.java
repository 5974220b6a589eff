/*
 * Contract for items that report a size as a long and a text label.
 */
package unnamed;

public interface SizedItem {


    long getSize();

    String getLabel();
}
