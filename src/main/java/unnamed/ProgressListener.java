/*
 * Receives clean progress from CallbackTask: the total size, the remaining bytes after each item,
 * and the finished stage.
 */
package unnamed;

import com.quameza.security.manager.junk.type.JunkType;

public interface ProgressListener {
    void onProgress(JunkType junkType, long target, long current);

    void onSizeUpdate(long size);

    void onStageChanged(JunkType type);
}
