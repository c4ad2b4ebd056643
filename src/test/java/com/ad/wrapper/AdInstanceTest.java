/*
 * Checks that AdInstance answers its config queries with the values of the project's asset. It
 * also checks that Substrate turns position words into enum values and that addView places a view
 * by alignment rules without changing its size.
 */
package com.ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ssd.utils.Substrate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInstanceTest {

    @Test
    public void configQueriesAnswerFromTheProjectAsset() {
        // Any activity will do: the expected answers come from the project's config, not from the
        // activity.
        AdInstance adInstance = AdInstance.getInstance(Robolectric.buildActivity(Activity.class).get());
        assertFalse(adInstance.isDisableAutoInterstitial());
        assertTrue(adInstance.enableCross());
        assertEquals("bottom", adInstance.verticalBannerPosition());
        assertEquals("center", adInstance.horizontalBannerPosition());
    }

    @Test
    public void positionsFallBackToCenterAndBottomAndKeepTheViewsSize() {
        assertEquals(Substrate.HPosition.RIGHT, Substrate.HPosition.detectPosition("right"));
        // null falls back to CENTER for the horizontal position.
        assertEquals(Substrate.HPosition.CENTER, Substrate.HPosition.detectPosition(null));
        assertEquals(Substrate.VPosition.TOP, Substrate.VPosition.detectPosition("top"));
        // A word that is not a known position, such as "middle", falls back to BOTTOM.
        assertEquals(Substrate.VPosition.BOTTOM, Substrate.VPosition.detectPosition("middle"));

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        View view = new View(activity);
        // 300 by 150 is set before addView; the checks below expect the same numbers afterwards,
        // so addView must add rules to these params rather than replace the size.
        view.setLayoutParams(new RelativeLayout.LayoutParams(300, 150));
        new Substrate(activity).addView(view, Substrate.HPosition.LEFT, Substrate.VPosition.TOP);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(150, params.height);
        // LEFT and TOP become the ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP rules, set to
        // RelativeLayout.TRUE.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
    }
}
