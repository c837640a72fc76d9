/*
 * Checks that MainActivity, started with no token in BaseRequest, starts LoginActivity first. The
 * static token is cleared first, so the case holds whatever value was set before.
 */
package com.evritro.jmt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void withoutTokenTheLoginScreenComesFirst() {
        BaseRequest.token = null;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
