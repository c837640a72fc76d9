/*
 * Opens ChoseLocationActivity with the intent SettingActivity starts and checks its expandable
 * province and city list against one queued reply in loose JSON with unquoted keys and single
 * quotes. Tapping a province inserts its cities right after it or removes them again, and tapping
 * a city posts its uri with the token and finishes the activity.
 */
package com.evritro.jmt.qxz.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.evritro.jmt.R;
import com.evritro.jmt.TestUtil;
import com.evritro.jmt.entity.been.LocalItem;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.qxz.me.SettingActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoseLocationActivityTest {
    MockWebServer server;
    ChoseLocationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        // Two provinces with two and one cities; the current area name is shown after a fixed
        // label.
        server.enqueue(new MockResponse().setBody("{code:200,data:{current:{name:'未设置'},all:["
                + "{name:'广东省',uri:'p1',subs:[{name:'广州市',uri:'c11'},{name:'深圳市',uri:'c12'}]},"
                + "{name:'四川省',uri:'p2',subs:[{name:'成都市',uri:'c21'}]}]}}"));
        BaseRequest.token = "t1";
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_chose_location).performClick();
        activity = Robolectric.buildActivity(ChoseLocationActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        TestUtil.waitFor(() -> activity.mLocalList.size() == 2);
        assertEquals("当前定位地区 未设置", activity.mtvCurrentCity.getText().toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Waits until a row is bound at that adapter position, since the list fills asynchronously.
     */
    void tap(int position) throws Exception {
        TestUtil.waitFor(() -> activity.mRcy.findViewHolderForAdapterPosition(position) != null);
        activity.mRcy.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The list's names in their current order, joined by single spaces.
     */
    String names() {
        StringBuilder s = new StringBuilder();
        for (LocalItem item : activity.mLocalList) {
            s.append(item.getName()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void provinceExpandsAndCityTapUpdatesAndCloses() throws Exception {
        tap(0);
        assertEquals("广东省 广州市 深圳市 四川省", names());
        // Expanding a province sends no request; the count stays at the initial load.
        assertEquals(1, server.getRequestCount());
        server.enqueue(new MockResponse().setBody("{code:200}"));
        // After expanding the first province, position 2 is its second city, uri c12.
        tap(2);
        TestUtil.waitFor(() -> activity.isFinishing());
        // The first recorded request is the list load; the second is the city update.
        server.takeRequest();
        assertEquals("uri=c12&token=t1", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void secondTapCollapsesAndRowsFollowTheList() throws Exception {
        tap(0);
        // Position 3 is the second province after the first one expanded, and its city is added
        // after it.
        tap(3);
        assertEquals("广东省 广州市 深圳市 四川省 成都市", names());
        // Collapsing the first province removes only its own cities, so the second province and
        // its city move up.
        tap(0);
        assertEquals("广东省 四川省 成都市", names());
        // The row at position 2 must be rebound to show the city that moved there.
        TestUtil.waitFor(() -> "成都市".equals(((TextView) activity.mRcy.findViewHolderForAdapterPosition(2).itemView).getText().toString()));
    }
}
