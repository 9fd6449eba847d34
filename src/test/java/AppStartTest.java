/*
 * Runs AppStart in-process through JUnitCore with the activity property set, then checks that the
 * run passed and left a non-empty screenshot. Deleting the file first keeps an earlier run's PNG
 * from satisfying the check. The property is cleared even when the run throws.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.io.File;

/**
 * The host's start as `mvn test -Dtest=AppStart -Dactivity=...` runs it.
 */
public class AppStartTest {

    @Test
    public void appStartOpensAndDrawsTheMagicFingerScreen() {
        File screen = new File("target/screens/MagicFingerActivity.png");
        screen.delete();
        System.setProperty("activity", "com.fenrarex.launcher.desktop.MagicFingerActivity");
        try {
            Result result = JUnitCore.runClasses(AppStart.class);
            assertTrue(result.getFailures().toString(), result.wasSuccessful());
        } finally {
            System.clearProperty("activity");
        }
        assertTrue(screen.length() > 0);
    }
}
