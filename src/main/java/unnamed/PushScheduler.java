/*
 * Collects candidate pushes and, on flushPending, picks which to show. It posts them two minutes
 * apart on the main thread. addItem and flushPending share pendingItems, which flushPending clears
 * after scheduling. Priority-0 items are always scheduled, while the others compete for two slots.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PushScheduler {
    private static PushScheduler instance;
    private List<PushItem> pendingItems;

    /**
     * Double-checked locking: the lock is taken only while instance is still null.
     */
    public static PushScheduler getInstance() {
        if (instance == null) {
            synchronized (PushScheduler.class) {
                if (instance == null) {
                    instance = new PushScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * The list is created lazily, and duplicates are not filtered, so the same push added twice is
     * scheduled twice if selected.
     */
    public void addItem(PushItem pushItem) {
        if (pendingItems == null) {
            pendingItems = new ArrayList<>();
        }
        pendingItems.add(pushItem);
    }

    /**
     * shouldSkipPush is checked when the Runnable runs, not when it is posted, so a skip condition
     * that arises during the delay still blocks the push. A null item is ignored.
     */
    public void scheduleItem(PushItem pushItem, long delayed){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((PrefsStore.shouldSkipPush())) {
                    return;
                }
                if (pushItem != null) {
                    pushItem.execute();
                }
            }
        }, delayed);
    }


    public void flushPending(){

        if(pendingItems != null && pendingItems.size() > 0){
            List<PushItem> finalList = new ArrayList<PushItem>();
            //优先级排序
            Collections.sort(pendingItems, new Comparator<PushItem>() {
                @Override
                public int compare(PushItem first, PushItem second) {
                    return first.priority - second.priority;
                }
            });

            int index = 0;
            int sum = pendingItems.size();
            boolean showSystemNotice = true;
            int count = 0;//已选中的非0优先级数量
            // Example: priorities 3, 0, 1, 5, 0 sort to 0, 0, 1, 3, 5. The loop takes both 0s,
            // then 1 and 3, and breaks at 5.
            for (;index<sum;index++){
                if(pendingItems.get(index).priority == 0){
                    finalList.add(pendingItems.get(index));
                } else if (count < 2){//所有优先级不为0的展示前两位
                    count++;
                    showSystemNotice = false;
                    finalList.add(pendingItems.get(index));
                }else {
                    break;
                }
            }
            // Only when at least one nonzero item was picked are earlier notifications canceled.
            // This happens synchronously, before any scheduled item runs.
            if (!showSystemNotice) {
                NotificationHelper.cancelAllPushes();
            }

            int chosenCount = finalList.size();
            int chosenIndex = 0;
            // Delays are index times 120,000 ms: 0, 120,000, 240,000 and so on.
            long intervalTime = 2 * 60 * 1000;
            for(;chosenIndex<chosenCount;chosenIndex++){
                scheduleItem(finalList.get(chosenIndex), chosenIndex * intervalTime);
            }
            // The list is cleared after scheduling, so the next flush sees only newly added items.
            pendingItems.clear();
        }
    }
}
