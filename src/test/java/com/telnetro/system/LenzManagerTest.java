/*
 * Robolectric tests that check LenzManager forwards each call to the bound LenzService binder,
 * reading the stub's static lastCall string after every call. setUp clears the cached AppGlobals
 * and LenzManager singletons and resets lastCall, then registers the binder that Robolectric
 * returns whenever the service intent is bound. connect fetches the manager and idles the main
 * looper so the bind completes before any call.
 */
package com.telnetro.system;

import static com.telnetro.system.LenzService.lastCall;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LenzManagerTest {
    private ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
    private Intent intent = new Intent("android.intent.action.LenzService").setPackage("com.telnetro.system");

    @Before
    public void setUp(){
        // Without clearing, an Application cached by an earlier test would outlive the fresh
        // Robolectric application this test runs against.
        setStaticField(AppGlobals.class, "application", null);
        setStaticField(LenzManager.class, "lenzManager", null);
        lastCall = null;
        application.setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.telnetro.system", "LenzService"), new LenzService().onBind(intent));
    }

    private LenzManager connect(){
        LenzManager manager = LenzManager.getInstance();
        // Idling delivers the pending service connection; without it the manager has no binder
        // yet, the state callsBeforeTheServiceConnectsDoNothing tests.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void getInstanceStartsAndBindsTheService(){
        LenzManager manager = connect();
        // Two matching start requests are expected; with only one, the second call gets null and
        // filterEquals fails.
        assertTrue(intent.filterEquals(application.getNextStartedService()));
        assertTrue(intent.filterEquals(application.getNextStartedService()));
        manager.unBindService();
        // Unbinding leaves no connection, and init binds again, giving exactly one.
        assertEquals(0, application.getBoundServiceConnections().size());
        manager.init();
        assertEquals(1, application.getBoundServiceConnections().size());
    }

    @Test
    public void callsBeforeTheServiceConnectsDoNothing(){
        assertNull(LenzManager.getInstance().screenShot());
    }

    @Test
    public void shutdown(){
        connect().shutdown();
        assertEquals("shutdown", lastCall);
    }

    @Test
    public void reboot(){
        connect().reboot();
        assertEquals("reboot", lastCall);
    }

    @Test
    public void setCurrentTimeMillis(){
        connect().setCurrentTimeMillis(42);
        assertEquals("setCurrentTimeMillis 42", lastCall);
    }

    @Test
    public void setInstallApkPath(){
        connect().setInstallApkPath("/sdcard/player.apk");
        assertEquals("setInstallApkPath /sdcard/player.apk", lastCall);
    }

    @Test
    public void uninstallApp(){
        connect().uninstallApp("com.example.player");
        assertEquals("uninstallApp com.example.player", lastCall);
    }

    @Test
    public void startAndCancelDaemonApp(){
        LenzManager manager = connect();
        manager.startDaemonApp("com.example.player");
        assertEquals("startDaemonApp com.example.player", lastCall);
        manager.cancelDaemonApp();
        assertEquals("cancelDaemonApp", lastCall);
    }

    @Test
    public void screenShot(){
        // The stub returns a bitmap the size of the system display, so non-null shows the binder's
        // result came back.
        assertNotNull(connect().screenShot());
    }
}
