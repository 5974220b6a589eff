/*
 * Cleans the checked entries of a shared junk list. It sums their sizes as the target and reports
 * it, then cleans each entry and reports the remaining bytes. Finally it clears the list and
 * reports the CLEAN_JUNK stage.
 */
package unnamed;

import android.content.Context;

import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.JunkType;

import java.util.Iterator;
import java.util.List;

public class CleanJunkTask extends CallbackTask {
    private List<BaseJunkInfo> junks;

    public CleanJunkTask(List<BaseJunkInfo> junks, ProgressListener listener, Context context) {
        super(listener, context);
        this.junks = junks;
    }

    protected Void cleanJunk(Void... params) {

        // Example: checked sizes 300 and 200 give a target of 500; cur is then 200 after the first
        // clean and 0 after the second.
        long target = 0;
        for (BaseJunkInfo junkInfo : this.junks) {

            if(junkInfo.isChecked()){
                target+= junkInfo.getSize();
            }

        }


        long cur = target;
        reportSize(cur);
        Iterator<BaseJunkInfo> it = this.junks.iterator();
        while (it.hasNext()) {
            BaseJunkInfo junk = it.next();
            if (isCancelled()) {
                break;
            }
            if(junk.isChecked()){
                cur -= junk.getSize();
                // The null check comes after isChecked and getSize have already been called on
                // junk.
                if (junk != null) {
                    junk.clean();
                    reportProgress(JunkType.CLEAN_JUNK, target, cur);
                } else {
                    break;
                }
            }
        }
        // This is the caller's list object, so the caller sees it empty afterwards, even when the
        // loop ended by cancellation.
        this.junks.clear();
        reportStage(JunkType.CLEAN_JUNK);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return cleanJunk(( Void[]) params);
    }
}
