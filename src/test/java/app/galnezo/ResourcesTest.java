/*
 * Runs under a plain Application in place of the app's own class and checks that the package name
 * is app.revera and the app name resolves through R from that package.
 */
package app.galnezo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.revera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appStringsResolveThroughTheAppsResources() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("app.revera", app.getPackageName());
        assertEquals("Revera", app.getString(R.string.app_name));
    }
}
