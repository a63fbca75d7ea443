/*
 * Walks the app's screens as a user who only waits. It resolves the launcher activity and builds
 * it with Robolectric, then on each pass builds the activity that the previous screen started. For
 * each screen it polls the main looper in 20 ms steps and compares the shown texts to tell when
 * data has arrived. It saves a PNG once the texts have stayed the same for two seconds, and again
 * when the next activity is started. A screen that starts nothing within 10 seconds of its last
 * text change ends the walk.
 */
package com.velnoza.libraryplus;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: the backend stand-in on 127.0.0.1 and the app in its host, Robolectric,
 * from the activity that the launcher intent names, through each activity it starts in turn, with
 * a picture of each screen reached saved under target/screens.
 * Run: mvn -B -ntp test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first activity answering the launcher intent; if none answers, the
        // empty list makes get throw.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The loop ends when a screen starts no activity and intent stays null; screen numbers the
        // PNG files in the order they were reached.
        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            View root = activity.getWindow().getDecorView();
            String name = screen + "-" + activity.getClass().getSimpleName();
            // The screen is pictured once its texts have settled for two seconds, and again as it
            // starts the next activity.
            String shown = texts(root);
            long settled = System.currentTimeMillis();
            boolean saved = false;
            // Cleared so the wait loop below runs until this activity starts another one.
            intent = null;
            while (intent == null && System.currentTimeMillis() - settled < 10000) {
                runFor(20);
                intent = shadowOf(activity).getNextStartedActivity();
                // Any change in the shown texts restarts the two-second count, so a screen whose
                // data comes in pieces is pictured only once it is complete.
                if (!texts(root).equals(shown)) {
                    shown = texts(root);
                    settled = System.currentTimeMillis();
                    saved = false;
                }
                // Saves when the next intent appears, or once per settled stretch. Because a text
                // change clears saved, a screen whose texts change again is pictured again under
                // the same name.
                if (intent != null || !saved && System.currentTimeMillis() - settled >= 2000) {
                    save(root, name);
                    saved = true;
                }
            }
        }
    }

    /** The texts that a screen shows; they change once its data has come. */
    private static String texts(View view) {
        // Only shown TextViews count, each followed by a separator so that neighbouring texts
        // cannot merge into the same string. Hidden views add nothing.
        if (view instanceof TextView && view.isShown()) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static void save(View root, String name) throws Exception {
        // The decor view must already be laid out, because createBitmap throws on a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens on first use; the relative path resolves against the working
        // directory of the test run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
