/*
 * Callbacks a scan task uses to report a reset, each item it finds, and a finished category.
 */
package unnamed;

import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.JunkType;

public interface JunkScanListener {
	void onReset();

	void onJunkFound(BaseJunkInfo info);

	void onCategoryDone(JunkType type);
}
