/*
 * Starts the app the way a launcher would, then records what its first screen shows. It queries
 * the package manager for the app's MAIN/LAUNCHER activity and builds it. The window is laid out
 * at a fixed 1080x1920 and drawn into a bitmap, which is saved as PNG. Every visible non-empty
 * text in the view tree is then printed.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start on this machine (README): runs the manifest's launcher activity under
 * Robolectric through MainApplication, writes target/screen.png and prints the texts shown.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first match is used, and an empty query result throws before anything is built.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        // With no real window to size the view tree, it is measured and laid out by hand at an
        // exact 1080x1920 portrait frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The class's NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + ", screenshot: " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so text inside a hidden
        // parent is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
