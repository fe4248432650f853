/*
 * A single Robolectric test that walks the app without input. Each loop builds the screen the
 * previous one started, draws it, then waits up to eight seconds for the next started intent; the
 * walk ends when none comes. Unlike AppRun it keeps no stack and never stops the earlier screen,
 * so each screen is seen only as it first appears.
 */
package edu.alnotix.graduation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import edu.alnotix.graduation.retrofit.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.BackendStub;

/**
 * Starts the app in Robolectric as Android would (not part of the test run; the README's start
 * command): the backend's replacement first, then the launcher screen of the manifest, following
 * each screen that it opens. Every screen shown is saved as target/screens/N-Name.png and its
 * name and visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Counter behind the N in the file names, so the images sort in the order the screens were
     * shown.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendStub.start());
        System.out.println("Backend replacement at " + System.getProperty(ApiClient.BASE_URL_PROPERTY) + ", accounts:");
        // Prints each account the stub knows, one per line.
        BackendStub.accounts().forEach(account -> System.out.println("  " + account));
        Robolectric.setupContentProvider(PicassoProvider.class);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity answering MAIN with LAUNCHER in this package; get(0) throws if
        // the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The launcher intent is made explicit, so the first screen receives the intent Android
        // would give it.
        Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        while (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            show(screen);
            // Cleared so the walk ends when a screen starts nothing within the wait.
            next = null;
            // Eight seconds of real time per screen, idling the main looper every 50 ms so network
            // replies posted there get processed.
            for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    private void show(Activity screen) throws Exception {
        // Idles once more so posted work finishes before the drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        // Sized from the decor view, which has its size only after layout; ARGB_8888 keeps full
        // colour for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // White background, since areas the views leave undrawn would otherwise stay transparent.
        bitmap.eraseColor(Color.WHITE);
        // The NATIVE graphics mode on the class is what makes draw produce real pixels.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shown) + "-" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use; mkdirs does nothing once the folder exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + file + "): " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, because isShown checks the parents
        // as well.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets instead, so input fields still appear in
            // the printed list.
            if (text.length() > 0) texts.add(text.getText().toString());
            else if (text.getHint() != null) texts.add("[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
