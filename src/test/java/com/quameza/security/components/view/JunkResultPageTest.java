package com.quameza.security.components.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.PrefUtils;

/** The page after a junk clean: the freed size counts up, then the header and the feature card show. */
@RunWith(RobolectricTestRunner.class)
public class JunkResultPageTest {

    @Test
    public void countsUpTheFreedSizeThenShowsHeaderAndCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A clean time of now is what makes the card hide its junk item.
        PrefUtils.setLong(app, "LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());
        Intent intent = new Intent(app, JunkAdActivity.class).putExtra("title", "cleaned")
                .putExtra("content", 10L * 1024 * 1024);
        JunkAdActivity activity = Robolectric.buildActivity(JunkAdActivity.class, intent).setup().get();
        View card = activity.findViewById(R.id.result_card_root_view);
        // This waits for up to 100 × 20 ms = 2 s for the card to appear.
        for (int i = 0; i < 100 && card.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("10.0", ((TextView) activity.findViewById(R.id.junk_result_anim_content)).getText().toString());
        assertEquals("MB", ((TextView) activity.findViewById(R.id.junk_result_anim_title_symbol)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.junk_result_head_view).getVisibility());
        assertEquals("10.0MB cleaned", ((TextView) activity.findViewById(R.id.junk_result_head_text)).getText().toString());
        // Junk was just cleaned, so the card does not offer it again.
        assertEquals(View.GONE, card.findViewById(R.id.item_junk).getVisibility());
    }

    /** The main queue is held, so the page is left before its count-up thread posts anything. */
    @Test
    public void leavingThePageStopsItsCountUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, JunkAdActivity.class).putExtra("title", "cleaned").putExtra("content", 10L * 1024 * 1024);
        ActivityController<JunkAdActivity> page = Robolectric.buildActivity(JunkAdActivity.class, intent);
        synchronized (Looper.getMainLooper().getQueue()) {
            page.setup().pause().stop().destroy();
        }
        JunkAdActivity activity = page.get();
        activity.mainAnimThread.join(5000);
        // One second of looper time gives any delayed fade or reveal the chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Not faded out either.
        assertEquals(1f, activity.findViewById(R.id.junk_result_anim_root_view).getAlpha(), 0f);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.junk_result_head_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_card_root_view).getVisibility());
    }
}
