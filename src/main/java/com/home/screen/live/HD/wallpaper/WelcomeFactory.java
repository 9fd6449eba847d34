/*
 * Builds the welcome screen for the launcher. A flavor string selects a fully qualified class
 * name, that class is loaded and created through its public no-argument constructor, and any
 * reflective failure falls back to TrivialWelcome. The chosen screen is then bound to the given
 * host before it is returned, so callers always get a screen with its host set.
 */
package com.home.screen.live.HD.wallpaper;

import com.fenrarex.launcher.welcome.TrivialWelcome;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class WelcomeFactory {

    public static WelcomeScreen createWelcome(WelcomeHost host) {
        final String clazzName;
        // Picks the welcome implementation for the build flavor this build was made from.
        switch ("launcherCheese") {
            case "launcher":
            case "launcherChocolate":
            case "launcherEmoji":
            case "launcherLive":
            case "launcherCheese":
            case "launcherHoroscope":
            case "launcherLollipop":
            case "launcherCookie":
                clazzName = "com.fenrarex.launcher.welcome.CommonWelcome";
                break;
            case "launcherSP":
                clazzName = "com.fenrarex.launcher.welcome.PopWelcome";
                break;
            case "launcherPowerful":
                clazzName = "com.fenrarex.launcher.welcome.PowerPhoneWelcome";
                break;
            case "launcherSecurity":
                clazzName = "com.fenrarex.launcher.welcome.SuperLauncherWelcome";
                break;
            case "launcherFlash":
                clazzName = "com.fenrarex.launcher.welcome.FlashPhoneWelcome";
                break;
            case "launcherZmoji":
                clazzName = "com.fenrarex.launcher.welcome.AvatarMePhoneWelcome";
                break;
            case "launcherWallpaper":
                clazzName = "com.fenrarex.launcher.welcome.LivePhoneWelcome";
                break;
            case "launcherNut":
                clazzName = "com.fenrarex.launcher.welcome.LivePhoneWelcome";
                break;
            case "launcherJelly":
                clazzName = "com.fenrarex.launcher.welcome.HoroscopePhoneWelcome";
                break;
            default:
                clazzName = null;
        }

        WelcomeScreen welcome;
        try {
            // The class is loaded by name, so it is not referenced at compile time. It must extend
            // WelcomeScreen and expose a public no-argument constructor, otherwise getConstructor
            // throws NoSuchMethodException.
            Class<?> clazz = Class.forName(clazzName);
            Constructor<?> ctor = clazz.getConstructor();
            welcome = (WelcomeScreen) ctor.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            welcome = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            welcome = null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            welcome = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            welcome = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            welcome = null;
        }
        // Guarantees a non-null result: if reflection failed, the trivial screen is used instead.
        if (welcome == null) {
            welcome = new TrivialWelcome();
        }
        // The host is attached only after construction because the reflective call uses the
        // no-argument constructor; the fallback receives the same host.
        welcome.attachHost(host);
        return welcome;
    }
}
