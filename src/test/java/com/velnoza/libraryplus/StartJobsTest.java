package com.velnoza.libraryplus;

import android.content.Intent;
import android.widget.TextView;

import com.velnoza.libraryplus.ui.activity.MainActivity;
import com.velnoza.libraryplus.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTest extends AppTestCase {

    @Test
    public void splashShowsTheLibraryThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView motto = splash.findViewById(R.id.college_name);
        waitUntil("the motto", () -> motto.getText().toString().equals("让每一份记忆都被看见"));
        Intent[] next = new Intent[1];
        waitUntil("MainActivity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void storedUserResumesIntoTheMainTabs() {
        signIn("13800000001", "R10001", "123456");
        MainActivity main = startMain();
        waitUntil("the home tab", () -> text(main.getWindow().getDecorView(), "首页") != null);
    }
}
