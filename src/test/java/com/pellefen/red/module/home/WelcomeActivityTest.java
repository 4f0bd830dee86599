/*
 * Checks the welcome screen's agreement gate. On first launch the agreement shows and nothing
 * starts until it is confirmed, after which the login screen follows a delay. A later launch skips
 * the agreement, and cancelling finishes the screen without starting anything.
 */
package com.pellefen.red.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.module.login.NewLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private WelcomeActivity start() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling runs the main-looper tasks posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertGoesToLogin(WelcomeActivity activity) {
        // Four seconds of looper time cover the delayed jump to NewLoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstOpenAsksAgreementThenLogin_secondOpenSkipsIt() {
        WelcomeActivity first = start();
        assertEquals(View.VISIBLE, first.vAgreementLayout.getVisibility());
        // Even after four seconds nothing starts while the agreement is unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(first).getNextStartedActivity());
        TestSupport.click(first.findViewById(R.id.v_agreement_confirm));
        assertGoesToLogin(first);

        // A new activity shows no agreement, so the acceptance outlives the first instance.
        WelcomeActivity second = start();
        assertEquals(View.GONE, second.vAgreementLayout.getVisibility());
        assertGoesToLogin(second);
    }

    @Test
    public void cancellingTheAgreementLeavesTheApp() {
        WelcomeActivity activity = start();
        TestSupport.click(activity.findViewById(R.id.v_agreement_cancel));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
