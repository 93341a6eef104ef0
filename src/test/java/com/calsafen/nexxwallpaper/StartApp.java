/*
 * Runs the app to be looked at rather than checked: serves the sample images, starts MainActivity,
 * then for each tab selects it, lets the looper run about a second and draws the whole window into
 * a PNG named by the tab's index and title. Each file's path is printed as it is written.
 */
package com.calsafen.nexxwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app in its host here: `mvn -q test -Dtest=StartApp`. Serves the sample images on
 * localhost:8642, shows each tab in turn and saves a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Fixed port 8642, so sample links that already name it resolve without rewriting.
        HttpServer server = AppHarness.serveImages(8642);
        MainActivity activity = AppHarness.start();
        RecyclerView recent = activity.findViewById(R.id.recycler_view);
        // Waits only for the Recent grid's adapter, not for its images.
        AppHarness.waitFor(() -> recent.getAdapter() != null);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            for (int n = 0; n < 50; n++) {
                // Fifty rounds of 20 ms looper time plus a 10 ms real sleep give background image
                // loads time before the capture.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // Native graphics mode makes this draw real pixels into the bitmap.
            screen.draw(new Canvas(bitmap));
            File file = new File(dir, i + "-" + tabs.getTabAt(i).getText() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(file.getPath());
        }
        server.stop(0);
    }
}
