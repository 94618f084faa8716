// The README's start command, not a test: launches the activity that the manifest names as launcher (or the one
// given with -Dactivity=<class>) under Robolectric, prints what the screen shows (the activity, the visible texts
// and their ids) and writes a PNG of it to target/screen.png.
//   mvn -q test -Dtest=StartApp [-Dactivity=com.evnezo.hookup.bdsm.activity.start.SplashPosActivity]
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes root.draw paint real pixels; in Robolectric's legacy mode the PNG
 * would come out blank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher query is resolved against the app's own manifest and takes the first match;
        // get(0) throws if no activity there has the launcher category.
        String name = System.getProperty("activity", RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        // asSubclass fails at once if the named class is not an Activity. setup() takes the
        // activity through create, start, resume and visible, with the launcher intent as its
        // getIntent().
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Runs the tasks posted to the main thread during startup, so the printed texts and the
        // screenshot show their effect.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Activity: " + activity.getClass().getName());
        print(activity.findViewById(android.R.id.content), "");
        // setup() has already laid out the decor view, so its size is the screen's; a zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves from the working directory, which Maven sets to the project
        // root; the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /** Prints each visible text with the ids of the views that hold it, outermost first. */
    private static void print(View view, String ids) {
        // A view that is not visible hides its whole subtree, so returning here skips its children
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The content view is where printing starts, so its id is left out. Because Strings are
        // immutable, each child extends its own copy of the chain (for example "root title"), and
        // siblings never see each other's ids.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            ids += view.getResources().getResourceEntryName(view.getId()) + " ";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ids.trim() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), ids);
            }
        }
    }
}
