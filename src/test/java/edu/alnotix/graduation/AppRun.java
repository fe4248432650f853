package edu.alnotix.graduation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.squareup.picasso.PicassoProvider;

import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.BackendStub;

/**
 * What the screen tests share: the backend's replacement started and the app pointed at it, the
 * screens opened as Android would open them, and waits for the replies.
 */
public abstract class AppRun {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendStub.start());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // the screen was closed by the test itself
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the screen that the intent names, through its whole start. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> screen) throws ClassNotFoundException {
        return open(new Intent(app(), screen));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that the activity started last, waited for. */
    protected static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs in on the login screen and opens the dashboard that it starts. */
    protected <T extends Activity> T signIn(String userId, String password) throws ClassNotFoundException {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_id_et)).setText(userId);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        Intent dashboard = nextScreen(login);
        assertNotNull(dashboard);
        return open(dashboard);
    }
}
