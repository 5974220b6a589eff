/*
 * Plain data record for one flagged app, stored as JSON by WhiteListStore.
 */
package unnamed;

public class AntiVirusEntry {

	public String packageName;
	public String virusName;
	public String filePath;
	public String description;
	public int level;
}
