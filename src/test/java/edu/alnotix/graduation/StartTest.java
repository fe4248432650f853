/*
 * Checks the splash screen's two starts. Online, it hides the offline message and opens the login
 * screen. Offline, it shows a toast and the retry message and opens nothing. The tests that expect
 * no screen sleep 4.5 seconds first, so that a start the splash delays would have had time to run.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The splash opens the login when online, and offers a retry when offline. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

    @Test
    public void onlineTheSplashOpensTheLogin() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.no_internet_tv).getVisibility());
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void aSplashThatIsGoneOpensNothing() throws Exception {
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is paused, stopped and destroyed right after setup. A splash that is gone
        // must then start no screen, even after the wait.
        left.pause().stop().destroy();
        Thread.sleep(4500);
        assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void offlineTheSplashShowsTheRetryButton() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the splash find no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.no_internet_tv).getVisibility());
        Thread.sleep(4500);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
