/*
 * Launches the app's launcher screen in a Robolectric test with native graphics, then prints the
 * order service address, the screen's class and every visible text or hint in its view tree.
 * Finally it renders the root view into a PNG under target. AppFlow.launch starts the local order
 * service and builds the activity. print walks the laid-out views depth first, and the bitmap is
 * drawn from the same root afterwards.
 */
package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.AppFlow;

/**
 * The README's start command: starts the stand-in service, launches the manifest's launcher
 * activity under Robolectric, saves target/screen.png and prints the screen's texts.
 * Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity activity = AppFlow.launch();
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("Service: " + AppFlow.server().url());
        System.out.println("Screen: " + activity.getClass().getName());
        print(root);
        // Both sides are clamped to at least 1 because Bitmap.createBitmap rejects zero sizes; a
        // root never laid out, reporting 0 by 0, still gives a 1 by 1 image instead of an
        // exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        // The parent is the relative directory target, created when absent so the stream can open;
        // mkdirs returning false because it already exists does no harm.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }

    /**
     * Depth first in child order; an invisible or gone view returns before its children, so a
     * hidden group keeps its whole subtree out of the output.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, so a blank input still shows what it asks
            // for; a view with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
