/*
 * Follows BaseScanTask's listener-guarding pattern for ProgressListener. Clean tasks use it to
 * report the total size, per-item progress and the finished stage. Events are delivered under a
 * lock only while a listener is set and the task is not cancelled; onPostExecute clears the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.MainThread;

import com.quameza.security.manager.junk.type.JunkType;

public abstract class CallbackTask extends AsyncTask {
    private final Object lock = new Object();
    private ProgressListener listener;
    protected Context context;

    public CallbackTask(ProgressListener listener, Context context) {
        synchronized (this.lock) {
            this.listener = listener;
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Used once per clean to announce the total bytes of the checked items.
     */
    protected void reportSize(long size) {
        synchronized (this.lock) {
            if (!(this.listener == null || isCancelled())) {
                this.listener.onSizeUpdate(size);
            }
        }
    }

    protected void reportStage(JunkType type) {
        synchronized (this.lock) {
            if (!(this.listener == null || isCancelled())) {
                this.listener.onStageChanged(type);
            }
        }
    }

    /**
     * target is the total checked size and cur is the bytes still to go, so progress runs from
     * target down to 0.
     */
    protected void reportProgress(JunkType type, long target, long cur) {
        synchronized (this.lock) {
            if (!(this.listener == null || isCancelled())) {
                this.listener.onProgress(type, target, cur);
            }
        }
    }

    @MainThread
    protected void clearListener(Void result) {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    @MainThread
    protected void onPostExecute(Object result) {
        clearListener(( Void) result);
    }
}
