/*
 * Runs as a single Robolectric test that boots the app on the JVM. Servers and providers are
 * started first. The activity is picked from a system property or from the package's launcher
 * entries and driven through its lifecycle. After the main looper drains, the decor view is
 * rendered to a PNG and walked for visible text. Any exception along the way, such as an
 * unresolvable class name, fails the test, and AppStartTest relies on that.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.contacts.ContactsStoreProvider;
import com.android.providers.telephony.SmsStoreProvider;
import com.fenrarex.launcher.desktop.MenuContentMagicFingerTest;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's part of starting the app: the content server and the phone's SMS and contacts stores (stand-ins)
 * are set up, the manifest creates the Application, then the MAIN/LAUNCHER
 * activity (or the one named by -Dactivity) is taken to resumed and visible, drawn to
 * target/screens/&lt;Activity&gt;.png, and its name and the texts it shows are printed. The GIF library's
 * native decoding, which the JVM host lacks, is replaced by the tests' shadow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MenuContentMagicFingerTest.ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class AppStart {

    @Test
    public void start() throws Exception {
        // These are started before the activity is built, so code run during its creation can
        // reach them.
        ContentServer.start();
        SmsStoreProvider.register();
        ContactsStoreProvider.register();
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        Class<? extends Activity> activityClass = activityToStart(context);
        Activity activity = Robolectric.buildActivity(activityClass, new Intent().setClassName(context, activityClass.getName()))
                .setup().visible().get();
        // Runs the work posted to the main thread while the activity was being created, so the
        // view tree is settled before it is measured and drawn.
        ShadowLooper.idleMainLooper();
        System.out.println("Activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // If layout left the decor view at zero size, a 1080 by 1920 canvas is used instead,
        // because createBitmap rejects zero dimensions.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activityClass.getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityToStart(Context context) throws ClassNotFoundException {
        String name = System.getProperty("activity");
        // An unset property, an empty one, or an unexpanded build placeholder beginning with ${
        // all fall back to the manifest. For example, a run without -Dactivity resolves to the
        // first MAIN/LAUNCHER match in this package.
        if (name == null || name.isEmpty() || name.startsWith("${")) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(main, 0);
            if (infos.isEmpty()) {
                throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");
            }
            name = infos.get(0).activityInfo.name;
        }
        // The cast is not checked here, so a class that is not an Activity gets past this line and
        // only fails when it is built.
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree, so texts
        // under a hidden parent are never printed; empty texts are also left out below.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("Text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
