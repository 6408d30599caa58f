/*
 * Signs in through JobTestBase, lays the main window out at a fixed 720 by 1280 pixel size, prints
 * every visible non-empty text to standard output, and writes a PNG screenshot to
 * target/screen.png. NATIVE graphics mode lets Robolectric draw real pixels into the bitmap
 * instead of leaving it blank.
 */
package com.caltavio.steward;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavio.steward.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start command: the app from its launcher, signed in against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobTestBase {
    @Test
    public void start() throws Exception {
        MainActivity main = signIn();
        View v = main.getWindow().getDecorView();
        // The decor view is measured with EXACTLY specs and then laid out, because it needs a size
        // before draw produces anything.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        print(v);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // FileOutputStream fails if the target directory does not exist; try-with-resources closes
        // the file even if compress throws.
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void print(View v) {
        // An invisible view stops the walk, so nothing inside a hidden container is printed; the
        // order is depth-first, parent before children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("| " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
