/*
 * Base for scan tasks. It holds a JunkScanListener behind a lock and forwards reset, found-item
 * and stage-done events only while a listener is set and the task is not cancelled. cancelTask and
 * clearListener drop the listener, after which every report is ignored.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.MainThread;

import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.JunkType;

public abstract class BaseScanTask extends AsyncTask {
    private final Object lock = new Object();
    private JunkScanListener listener;
    protected Context context;

    public BaseScanTask(JunkScanListener listener, Context context) {
        // Every read and write of listener happens under lock, so worker and callback threads all
        // see the current value.
        synchronized (this.lock) {
            this.listener = listener;
        }
        // Only the application context is stored, so the task holds no reference to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    protected void reportJunk(BaseJunkInfo junk) {
        synchronized (this.lock) {
            if (!(this.listener == null || isCancelled())) {
                this.listener.onJunkFound(junk);
            }
        }
    }


    protected void reportStage(JunkType type) {
        synchronized (this.lock) {
            if (!(this.listener == null || isCancelled())) {
                this.listener.onCategoryDone(type);
            }
        }
    }

    @MainThread
    protected void clearListener(Void result) {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    /**
     * The listener is cleared before cancel(true), so no event is delivered after this returns,
     * even while the worker runs on until its next isCancelled check.
     */
    public void cancelTask() {
        synchronized (this.lock) {
            this.listener = null;
        }
        try {
            cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void reportStart() {
        synchronized (this.lock) {
            if (!(this.listener == null || isCancelled())) {
                this.listener.onReset();
            }
        }
    }
    @Override
    @MainThread
    protected void onPostExecute(Object result) {
        // Drops the listener once background work ends, unless a subclass overrides clearListener.
        clearListener(( Void) result);
    }
}
