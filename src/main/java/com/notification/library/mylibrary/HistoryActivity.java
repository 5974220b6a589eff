/*
 * Shows the notification history held in NotificationMonitor.history as a list, lets the user open
 * or delete single entries, and clears all of them with a slide-out animation followed by a result
 * screen with an ad. onCreate runs initToolbar, bindViews, checkFirstRun and setupViews in that
 * order, and onResume refills historyList on every return to the foreground. historyList is the
 * state shared by HistoryAdapter, the broadcast receiver and every removal path. Each removal
 * sends a "notification.delete" broadcast carrying the removed position, or -1 when everything is
 * cleared. A full clear runs clearAllWithAnimation, then playCleanAnimation, then uiHandler
 * messages 1 and 2.
 */
package com.notification.library.mylibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import orca.notification.library.mylibrary.R;

import unnamed.AdError;
import unnamed.AdInfo;
import unnamed.AdLoadListener;
import unnamed.AdLoader;
import unnamed.NotifySdk;
import unnamed.LoadedAd;
import unnamed.PrefUtils;
import unnamed.ViewAnimations;

public class HistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private ImageView settingButton;
    private SharedPreferences prefs;
    /**
     * Set by checkFirstRun and fixed for the life of this instance; setupViews uses it to pick
     * between the list header and the list ad, and onResume uses it to decide whether an empty
     * list shows the all-clean layout.
     */
    private boolean firstInHistory;
    private LinearLayout allCLeanLayout;
    private TextView stateText;
    /**
     * Kept as a separate copy of the monitor's entries, so clear and remove calls here never
     * change NotificationMonitor.history itself; the adapter reads it and the broadcast positions
     * refer to it.
     */
    private ArrayList<HistoryBean> historyList = new ArrayList<HistoryBean>();
    /**
     * Registered in setupViews for "notificition.come" and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onReceive(Context context, Intent intent) {
            // Copies element by element instead of keeping the reference, for the same reason
            // historyList is a separate list.
            ArrayList<HistoryBean> temp = NotificationMonitor.history;
            historyList.clear();
            for(int i = 0; i< temp.size(); i++) {
                historyList.add(temp.get(i));
            }
            // Treats the refill as a non-empty list and hides the empty-state and list-ad views,
            // even if the monitor's list happens to be empty.
            greatStateLayout.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.VISIBLE);
            allCLeanLayout.setVisibility(View.GONE);
            adListLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    };




    //toolbar相关代码
    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        // The settings icon is looked up inside the toolbar, so the toolbar layout must contain
        // notification_setting.
        settingButton = (ImageView) toolbar.findViewById(R.id.notification_setting);
        toolbar.setNavigationIcon(R.drawable.mnmn_notification_back);
        toolbar.setTitle(R.string.mnmn_notification_title);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NotifySdk.getInstance().logTapEvent("noticclean_setting", null, null);
                // Finishing right after starting NotificationActivity removes this screen from the
                // back stack, so going back from the settings screen does not return here.
                Intent intent = new Intent(HistoryActivity.this, NotificationActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Deletes the entry the user dismissed. The position comes from when the row was bound, so it
     * can be out of range by now: with 2 entries left and position 2, size <= position holds, and
     * the whole list is cleared and broadcast as -1 instead.
     */
    private void removeItem(int position) {
        if(historyList.size() <= position) {
            historyList.clear();
            greatStateLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            stateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
            Intent intent2 = new Intent();
            intent2.setAction("notification.delete");
            intent2.putExtra("position",-1);
            sendBroadcast(intent2);
            return;
        }
        historyList.remove(position);
        // Removing the last entry switches to the empty state and hides the clear-all button.
        if(historyList.size() == 0) {

            greatStateLayout.setVisibility(View.VISIBLE);
            clearAllButton.setVisibility(View.GONE);
            allCLeanLayout.setVisibility(View.VISIBLE);
            stateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
        } else {
            greatStateLayout.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.setAction("notification.delete");
        intent.putExtra("position",position);
        sendBroadcast(intent);
    }

    /**
     * The flag defaults to true, and commit writes false synchronously, so only the first creation
     * ever sees true; this instance keeps true until it is destroyed.
     */
    private void checkFirstRun() {
        prefs = getSharedPreferences("notificationapp", Context.MODE_PRIVATE);
        firstInHistory = prefs.getBoolean("isFirstInHistory",true);
        if(firstInHistory) {
            prefs.edit().putBoolean("isFirstInHistory",false).commit();
        }
    }

    /**
     * Stored in each row's tag so recycled rows reuse their child views without calling
     * findViewById again.
     */
    class ViewHolder {
        public TextView dateText;
        public TextView titleText;
        public TextView contentText;
        public ImageView iconImage;
        public DeleteItemView deleteItemView;
    }

    private HistoryAdapter adapter;

    /**
     * 发送该通知的 PendingIntent 并将其从列表中移除
     */
    private void sendPendingAndRemove(final int position) {
        // Same out-of-range handling as removeItem: clear everything and broadcast -1.
        if( historyList.size() <= position) {
            historyList.clear();
            greatStateLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            stateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
            Intent intent2 = new Intent();
            intent2.setAction("notification.delete");
            intent2.putExtra("position",-1);
            sendBroadcast(intent2);
            return;
        }
        HistoryBean bean = historyList.get(position);
        // The entry is removed whether the PendingIntent is null, sent, or already canceled.
        try {
            if(bean.pendingIntent != null)
                bean.pendingIntent.send();
            removeItemDelayed(position);
        } catch (PendingIntent.CanceledException e) {
            removeItemDelayed(position);
        }
    }

    private ListView historyListView;
    private LottieAnimationView lottieAnimView;
    private LinearLayout titleLayout;
    private RelativeLayout clearAllButton;
    private RelativeLayout listViewLayout;
    private RelativeLayout mainLayout;
    private RelativeLayout imageLayout;
    private TextView authorityText;
    private LinearLayout greatStateLayout;

    /**
     * Must run before setupViews and onResume, which use these fields. stateText and authorityText
     * are both bound to should_start_authority, so they are the same TextView.
     */
    private void bindViews() {

        historyListView = (ListView) findViewById(R.id.history_listview);
        lottieAnimView = (LottieAnimationView) findViewById(R.id.mnmn_history_lottie_anim);
        titleLayout = (LinearLayout) findViewById(R.id.history_title_layout);
        clearAllButton = (RelativeLayout) findViewById(R.id.clear_all_button);
        listViewLayout = (RelativeLayout) findViewById(R.id.history_listview_layout);
        mainLayout = (RelativeLayout) findViewById(R.id.history_main_layout);
        imageLayout = (RelativeLayout) findViewById(R.id.history_image_layout);
        authorityText = (TextView) findViewById(R.id.should_start_authority);
        greatStateLayout = (LinearLayout) findViewById(R.id.great_state);
        stateText = (TextView) findViewById(R.id.should_start_authority);
        allCLeanLayout = (LinearLayout) findViewById(R.id.all_notification_been_clean_layout);
        adListLayout = (RelativeLayout) findViewById(R.id.ad_list_layout);
        adResultLayout = (RelativeLayout) findViewById(R.id.ad_result_layout);
        cleanResultHeadLayout = (LinearLayout)findViewById(R.id.clean_result_head_view);
    }


    /**
     * Removes a valid position after the PendingIntent was sent; sendPendingAndRemove has already
     * done the bounds check. When called on the main thread, runOnUiThread runs the block at once,
     * so the 100 ms sleep holds that thread before the row disappears.
     */
    private void removeItemDelayed(final int position) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(100);

                historyList.remove(position);
                if(historyList.size() == 0) {
                    greatStateLayout.setVisibility(View.VISIBLE);
                    clearAllButton.setVisibility(View.GONE);
                    stateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
                } else {
                    greatStateLayout.setVisibility(View.GONE);
                    clearAllButton.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                Intent intent2 = new Intent();
                intent2.setAction("notification.delete");
                intent2.putExtra("position",position);
                sendBroadcast(intent2);
            }
        });


    }

    /**
     * Depends on bindViews for the views and on checkFirstRun for firstInHistory. On the first
     * visit a header view is added in place of the list ad.
     */
    private void setupViews() {
        adapter = new HistoryAdapter();
        historyListView.setAdapter(adapter);
        if(!firstInHistory)
            loadListAd();

        if(firstInHistory) {
            View headView = LayoutInflater.from(this).inflate(R.layout.mnmu_history_list_head_view,null);
            historyListView.addHeaderView(headView);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("notificition.come");
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(refreshReceiver,filter);
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotifySdk.getInstance().logClickEvent("noticclean_clean", null, null);
                // Stores the clean click time as epoch milliseconds under "sp_clean_click_time".
                PrefUtils.setLong(HistoryActivity.this, "sp_clean_click_time", System.currentTimeMillis());
                clearAllWithAnimation();
            }
        });

        // Preloads with the same "00502" argument and layout that loadResultAd later passes to
        // AdLoader.load.
        AdLoader.preload(this, "00502", R.layout.mega_result_page_ad_layout);
    }

    /**
     * Slides each visible row off to the right, 150 ms apart, 300 ms each; with 3 rows the set
     * ends at 300+300 = 600 ms. Rows without a child view (off screen) are cleared without a slide.
     */
    private void clearAllWithAnimation() {
        List<Animator> anims = new ArrayList<>();

        int delay = 0;
        for (int i = 0; i < historyList.size(); i++) {
            // getChildAt indexes the ListView's child views, not historyList, so only rows that
            // have a view get an animator.
            View view = historyListView.getChildAt(i);
            if (view == null) {
                continue;
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, view.getWidth());
            animator.setDuration(300);
            animator.setStartDelay(delay);
            delay += 150;
            anims.add(animator);
        }
        AnimatorSet exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs once the slide-out set has finished: it drops all entries, hides the list,
                // title and ad views, starts the clean animation, and broadcasts -1.
                historyList.clear();
                listViewLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                adListLayout.setVisibility(View.GONE);
                greatStateLayout.setVisibility(View.VISIBLE);
                playCleanAnimation();
                adapter.notifyDataSetChanged();
                Intent intent2 = new Intent();
                intent2.setAction("notification.delete");
                intent2.putExtra("position",-1);
                sendBroadcast(intent2);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
        exitAnimatorSet.playTogether(anims);
        exitAnimatorSet.start();
    }


    /**
     * A Thread can only be started once, so playCleanAnimation runs it on a new thread for a
     * second clean. The messages are posted to uiHandler, so the 1000 ms and 1700 ms delays are
     * measured on the main looper.
     */
    Thread delayThread = new Thread() {
        @Override
        public void run() {
            uiHandler.sendEmptyMessageDelayed(1,1000);
            uiHandler.sendEmptyMessageDelayed(2,1700);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ViewAnimations.animateOut(greatStateLayout);
                    break;
                case 2:
                    // The ad container becomes visible here, so a result ad loaded earlier by
                    // loadResultAd only appears at this step.
                    greatStateLayout.setVisibility(View.GONE);
                    cleanResultHeadLayout.setVisibility(View.VISIBLE);
                    adResultLayout.setVisibility(View.VISIBLE);
                    ViewAnimations.animateIn(cleanResultHeadLayout);
                    NotifySdk.getInstance().logResultEvent("page_features_result","4", null);
                    break;
            }
        }
    };

    private LinearLayout cleanResultHeadLayout;
    private RelativeLayout adListLayout;
    private RelativeLayout adResultLayout;

    /**
     * Replaces anything already in adResultLayout with the loaded ad view. A load error leaves the
     * container as it is.
     */
    private void loadResultAd() {
        AdLoader.load(this, "00502", null, R.layout.mega_result_page_ad_layout, new AdLoadListener() {

            @Override
            public void onAdLoaded(LoadedAd loadedAd) {
                View adView = loadedAd.getView();
                if (adView != null && adResultLayout != null) {
                    adResultLayout.removeAllViews();
                    adResultLayout.addView(adView);
                }
            }

            @Override
            public void onAdError(AdError error) {

            }

            @Override
            public void onAdShowError(AdInfo adInfo) {

            }
        });
    }


    /**
     * Only called when this is not the first visit. The container is made visible as soon as an ad
     * loads, even if the ad has no view.
     */
    private void loadListAd() {
        NotifySdk.getInstance().logEvent("notification_load_list_ad", null, null);
        AdLoader.load(this, new AdLoadListener() {
            @Override
            public void onAdLoaded(LoadedAd loadedAd) {
                adListLayout.setVisibility(View.VISIBLE);
                View adView = loadedAd.getView();
                if(adView!=null && adListLayout != null) {
                    adListLayout.removeAllViews();
                    adListLayout.addView(adView);
                    NotifySdk.getInstance().logEvent("notification_show_list_ad", null, null);
                }
            }

            @Override
            public void onAdError(AdError adError) {

            }

            @Override
            public void onAdShowError(AdInfo adInfo) {

            }
        });
    }

    /**
     * After the Lottie animation ends, this shows the state text, starts the delayed result
     * sequence, and loads the result ad.
     */
    private void playCleanAnimation() {
        // The settings button is hidden for the rest of the clean sequence.
        settingButton.setVisibility(View.GONE);
        lottieAnimView.setVisibility(View.VISIBLE);
        lottieAnimView.playAnimation();
        lottieAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottieAnimView.cancelAnimation();
                stateText.setVisibility(View.VISIBLE);
                stateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
                // A thread that has already run cannot be started again, so after the first clean
                // the same run() is wrapped in a new Thread.
                if (delayThread.getState() == Thread.State.NEW) {
                    delayThread.start();
                } else {
                    new Thread(delayThread).start();
                }
                // The ad load starts together with the delayed messages, so it may finish before
                // or after message 2 makes its container visible.
                loadResultAd();
            }
        });
    }

    /**
     * Every method reads historyList directly, so any change to that list must be followed by
     * notifyDataSetChanged.
     */
    class HistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HistoryBean bean = historyList.get(position);
            ViewHolder mViewHolder;
            if (convertView == null) {
                convertView = View.inflate(HistoryActivity.this, R.layout.mnmn_history_listview_item, null);
                mViewHolder = new ViewHolder();
                mViewHolder.deleteItemView = (DeleteItemView)convertView.findViewById(R.id.deleteItemView);
                mViewHolder.dateText = (TextView)convertView.findViewById(R.id.tv_data);
                mViewHolder.titleText = (TextView)convertView.findViewById(R.id.tv_title);
                mViewHolder.contentText = (TextView)convertView.findViewById(R.id.tv_content);
                mViewHolder.iconImage = (ImageView)convertView.findViewById(R.id.ima);


                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder)convertView.getTag();
            }


            mViewHolder.titleText.setText(bean.title);
            // "HH:mm" shows only the time of day, so entries from different days look alike;
            // bean.postTime is taken as epoch milliseconds.
            SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
            Date date = new Date(bean.postTime);
            mViewHolder.dateText.setText(sdf.format(date));
            mViewHolder.contentText.setText(bean.content);
            mViewHolder.iconImage.setBackgroundDrawable(bean.drawable);

            // Sending the notification goes through sendPendingAndRemove and deleting it through
            // removeItem, and both use the captured position.
            mViewHolder.deleteItemView.setOnItemViewTouchListener(new DeleteItemView.ItemViewTouchListener() {
                @Override
                public void onSendClick() {
                    sendPendingAndRemove(position);
                }

                @Override
                public void onDeleteClick() {
                    removeItem(position);
                }
            });


            return convertView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnmn_activity_history);
        // Logs a separate page view only when the launch intent has "from" set to
        // "notification_click".
        if (getIntent().hasExtra("from") && "notification_click".equals(getIntent().getStringExtra("from"))) {
            NotifySdk.getInstance().logPageView("noticclean_push_click", null, null);
        }
        initToolbar();
        bindViews();
        checkFirstRun();
        setupViews();
        NotifySdk.getInstance().logPageView("page_notificclean" ,null,null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops messages 1 and 2 from touching views after the activity
        // is destroyed.
        unregisterReceiver(refreshReceiver);
        uiHandler.removeCallbacksAndMessages(null);
    }


    /**
     * The secure setting is a colon-separated list of flattened component names. With
     * "a.b/a.b.Svc:c.d/c.d.Listener", the method returns true only if one entry parses to this
     * app's package. It returns false for an empty or null setting, and entries that cannot be
     * parsed are skipped.
     */
    private boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards a row tap to the same path that the row's send action uses.
        sendPendingAndRemove(position);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the monitor on every resume, so entries removed elsewhere do
        // not stay on screen.
        historyList.clear();
        adapter.notifyDataSetChanged();
        // Without notification listener access, only the state text is shown, and the list and
        // title are hidden.
        if(!isNotificationListenerEnabled()) {
            greatStateLayout.setVisibility(View.VISIBLE);
            listViewLayout.setVisibility(View.GONE);
            stateText.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            stateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
        } else {
            ArrayList<HistoryBean> temp = NotificationMonitor.history;
            for(int i = 0; i< temp.size(); i++) {
                // i always equals the current size here, so add(i, ...) appends and keeps the
                // monitor's order.
                historyList.add(i,temp.get(i));
            }
            // An empty list shows the all-clean layout only after the first visit; on the first
            // visit the list stays visible with its header.
            if(historyList.size() == 0 && !firstInHistory) {
                lottieAnimView.setVisibility(View.GONE);
                allCLeanLayout.setVisibility(View.VISIBLE);
                clearAllButton.setVisibility(View.GONE);

            } else {
                adapter.notifyDataSetChanged();
                greatStateLayout.setVisibility(View.GONE);
                allCLeanLayout.setVisibility(View.GONE);
                // Hiding the list ad here also hides an ad that loadListAd showed before this
                // resume; one that loads later shows it again.
                adListLayout.setVisibility(View.GONE);


            }
        }

    }
}
