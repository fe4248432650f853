/*
 * Base class for the screen tests. Before each test it starts the backend stub, points ApiClient
 * at it and sets up Picasso's provider. After each test it unregisters any screen still on the
 * default EventBus. open and back keep a stack of controllers, and the intents that started them,
 * so results flow down as on Android. The waits idle the main looper, where Retrofit callbacks
 * arrive, until a condition holds. The sign-in helpers build on these to reach a dashboard or an
 * admin tile's screen.
 */
package edu.alnotix.graduation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import edu.alnotix.graduation.activities.AdminDashboardActivity;
import edu.alnotix.graduation.activities.LoginActivity;
import edu.alnotix.graduation.activities.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.BackendStub;

/**
 * What the screen tests share: the backend's replacement started and the app pointed at it, the
 * screens opened as Android would open them, and waits for the replies.
 */
public abstract class AppRun {

    /**
     * Parallel lists: index i holds the i-th open screen's controller and the intent that opened
     * it, with the top screen last. open and back must keep both lists the same length.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // Set before any screen is built, because ApiClient reads the property each time it builds
        // a client.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendStub.start());
        // Robolectric does not create manifest content providers by itself, so Picasso's provider
        // is set up here before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Screens the test never stopped are still subscribed. The default bus is a
            // process-wide singleton, so without this they would receive the next test's events.
            if (EventBus.getDefault().isRegistered(controller.get())) EventBus.getDefault().unregister(controller.get());
        }
        // Sticky events would otherwise be delivered to the next test's first subscriber.
        EventBus.getDefault().removeAllStickyEvents();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the screen that the intent names, through its whole start; the screen below stops. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The current top is paused and stopped first, as Android does when another screen covers
        // it, so its onStop unregisters it from the bus.
        if (!opened.isEmpty()) opened.get(opened.size() - 1).pause().stop();
        // The intent must name a component; an implicit intent has a null component here.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        intents.add(intent);
        // setup runs create, start, post-create, resume and visible, so the screen is ready for
        // clicks when returned.
        return controller.setup().get();
    }

    /** Closes the top screen as Android would: the one below comes back with its result. */
    protected Activity back() {
        // Needs at least two open screens: with only one, top - 1 is -1 and get throws.
        int top = opened.size() - 1;
        Activity child = opened.get(top).pause().stop().get();
        ActivityController<? extends Activity> parent = opened.get(top - 1);
        parent.restart();
        // The child's result code and data are read from its shadow after it stops. It is passed
        // the intent that opened the child, so the parent's shadow can match it to the request
        // code it was started with.
        shadowOf(parent.get()).receiveResult(intents.get(top), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        parent.resume();
        // The child is dropped from the stack without being destroyed.
        opened.remove(top);
        intents.remove(top);
        return parent.get();
    }

    protected <T extends Activity> T open(Class<T> screen) throws ClassNotFoundException {
        return open(new Intent(app(), screen));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Uses real time, not looper time: the stub replies on other threads, so the loop sleeps
        // between idles to let them run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The latest toast goes into the message to show what the screen last reported.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array; a second call would give the intent after it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The dialog that asks or tells something, shown last (progress dialogs left aside). */
    protected static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // ProgressDialog extends AlertDialog, so it is excluded explicitly; otherwise a
            // showing progress dialog would be picked.
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) return (AlertDialog) shown.get(i);
        }
        throw new AssertionError("no dialog shown");
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        // Idles so the listener's follow-up work, posted to the main looper, runs before the test
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen's list, laid out again at its size, as the next frame would. */
    protected static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Measured exactly at the current width and height, so the layout pass binds the rows that
        // fit, which findViewHolderForAdapterPosition can then find.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list;
    }

    protected static int rows(Activity screen) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
        // Gives 0 while no adapter is set.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The shown row at the position, for a tap. */
    protected static View row(Activity screen, int position) {
        // The position must be laid out on screen; otherwise findViewHolderForAdapterPosition
        // gives null and this line throws.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A text of the row at the position, bound apart from the list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static String value(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder, bound on its own, reads a row that is off screen without scrolling; it
        // is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View found = holder.itemView.findViewById(id);
        // Null when the row's layout has no view with that id.
        return found == null ? null : ((TextView) found).getText().toString();
    }

    /** Scrolls from the top to the last row, as a finger would. */
    protected static void scrollToEnd(Activity screen) {
        // Each list call lays the list out again, so every scroll takes effect before the next
        // one; the final call lays out the last rows.
        list(screen).scrollToPosition(0);
        list(screen).scrollToPosition(rows(screen) - 1);
        list(screen);
    }

    /** Signs in on the login screen and opens the dashboard that it starts. */
    protected <T extends Activity> T signIn(String userId, String password) throws ClassNotFoundException {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_id_et)).setText(userId);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        // Waits for the login reply to start a dashboard; which dashboard opens depends on the
        // account.
        Intent dashboard = nextScreen(login);
        assertNotNull(dashboard);
        return open(dashboard);
    }

    /** Signs the student in and waits for the dashboard's greeting. */
    protected MainActivity student(String userId) throws ClassNotFoundException {
        MainActivity dashboard = signIn(userId, "grad2019");
        // Waiting for a greeting that starts with Hi means the dashboard has filled in the user.
        waitFor(() -> text(dashboard, R.id.user_name_tv).startsWith("Hi"));
        return dashboard;
    }

    /** Signs the admin in and opens the screen of the dashboard's tile. */
    protected <T extends Activity> T adminTile(int tile) throws ClassNotFoundException {
        // Uses the admin1 account, the same one AdminTest signs in with.
        return adminTile("admin1", tile);
    }

    protected <T extends Activity> T adminTile(String adminId, int tile) throws ClassNotFoundException {
        AdminDashboardActivity admin = signIn(adminId, "admin2019");
        admin.findViewById(tile).performClick();
        // The tile's screen goes on the stack above the dashboard, so back() returns to the
        // dashboard.
        return open(nextScreen(admin));
    }
}
