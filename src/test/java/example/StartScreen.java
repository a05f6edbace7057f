/*
 * Builds the splash, then picks the intent to follow. With no screen property that is whatever the
 * splash started; otherwise it is a new intent naming the given class. addExtras fills the extras
 * from system properties, the activity is set up and made visible, and the looper is drained.
 * After that, printTexts walks the decor view depth-first and the decor view draws into a bitmap
 * of its own size. Native graphics mode is what gives draw real pixels to save.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavik.ld.dict.archit.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Starts the app under Robolectric as a user would, prints the visible texts of the screen and
 * saves a PNG of it under target/. Run through the README's command:
 * -Dscreen=CLASS opens that screen after the start-up, with extras given the way `am start`
 * takes them: -Des.NAME=text, -Dei.NAME=int, -Dez.NAME=true|false, -Deial.NAME=1,2,3.
 * Without -Dscreen it launches SplashActivity and follows the screen the splash opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String screen = System.getProperty("screen", "");
        // getNextStartedActivity gives null when the splash started nothing, and then the splash
        // itself is printed and saved.
        Intent intent = screen.isEmpty() ? shadowOf(splash).getNextStartedActivity()
                : new Intent().setClassName(splash, screen);
        Activity shown = splash;
        if (intent != null) {
            addExtras(intent);
            // Class.forName needs the fully qualified name given to -Dscreen; a class that is not
            // an Activity fails asSubclass with a ClassCastException.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup().visible().get();
        }
        // Drains posted main-thread work, so the texts and the picture show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; createBitmap needs both sides above
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create folders.
        File png = new File("target", shown.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void addExtras(Intent intent) {
        // Every system property is scanned; only keys with one of the four prefixes are used, so
        // screen and the JVM's own properties are ignored.
        for (String key : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(key);
            // The name is everything after the first dot, so "es.a.b" gives the extra "a.b".
            String name = key.substring(key.indexOf('.') + 1);
            if (key.startsWith("es.")) {
                intent.putExtra(name, value);
            } else if (key.startsWith("ei.")) {
                // A value that is not an integer throws NumberFormatException and fails the run.
                intent.putExtra(name, Integer.parseInt(value));
            } else if (key.startsWith("ez.")) {
                // parseBoolean gives true only for "true", ignoring case; any other text gives
                // false.
                intent.putExtra(name, Boolean.parseBoolean(value));
            } else if (key.startsWith("eial.")) {
                ArrayList<Integer> list = new ArrayList<>();
                // Each piece is trimmed, so "-Deial.ids=1, 2, 3" gives the list [1, 2, 3].
                Arrays.stream(value.split(",")).forEach(v -> list.add(Integer.parseInt(v.trim())));
                intent.putIntegerArrayListExtra(name, list);
            }
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone hides its whole subtree, since the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons and EditTexts print too, being TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
