/*
 * Starts the app under Robolectric with the shared StubServer already running, and runs the main
 * looper until the photo list's first row has an image bound. It then prints every visible text,
 * first of the activity window and then of each dialog still showing. Last, it draws the window
 * into a PNG under target.
 */
package com.valtemex.updownshortvideo;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtemex.updownshortvideo.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The host's part of starting the app (run by Launch, not a test): the server replacement on this
 * machine, MainActivity launched as the manifest and MyApp launch it, the main looper run until the
 * photo wall's first page is on screen; then the texts on the screen and target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @BeforeClass
    public static void startServer() {
        // Called only so the shared server exists before any activity is built; the returned
        // instance is not needed here.
        StubServer.shared();
    }

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start, resume and visible, so its views are
        // laid out before they are searched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The wait ends only once a row exists and its image view holds a drawable; a row whose
        // image is not bound yet keeps the loop going.
        Looping.until(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_image)).getDrawable() != null);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // getShownDialogs also lists dialogs shown earlier and since dismissed, so isShowing
        // narrows the output to those still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== " + dialog.getClass().getSimpleName());
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        // The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode lets draw
        // paint real pixels into it.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // compress returns false when encoding fails, which the assert turns into a failure;
            // the try block closes the stream either way.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    private static void printTexts(View view) {
        // Returning here also skips the whole subtree, since isShown is false for a view with any
        // hidden ancestor.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; output is depth-first, a parent's own text before its
        // children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
