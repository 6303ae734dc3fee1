/*
 * Runs the splash screen's start-up flow against the test host's catalogue. The tests cover
 * granted and denied storage permission, the version check, the class list, and the move to the
 * main screen. `openGranted` grants both storage permissions before the splash opens, so the
 * permission request is skipped. Changing `host.catalogue` before opening the splash shapes what
 * the app receives, and `host.requests` shows which calls were made and in what order.
 */
package com.ixrira.movie;

import static mediahost.StartApp.texts;
import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;

import com.ixrira.movie.ui.SplashActivity;
import com.ixrira.movie.ui.main.HomeFragment;
import com.ixrira.movie.ui.main.MainActivity;
import com.ixrira.movie.utils.LocalStorage;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartUpTest extends AppTestCase {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SplashActivity openGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return open(SplashActivity.class, null);
    }

    private PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void grantedPermissionsLeadThroughTheCatalogueToTheMainScreen() {
        SplashActivity splash = openGranted();
        MainActivity main = openStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The ip list from the catalogue is saved in local storage, and the five classes fill the
        // home fragment's static list before the main screen shows content.
        assertEquals(host.catalogue.getString("ip_list"), LocalStorage.getItem("ip_list"));
        assertEquals(5, HomeFragment.fdata.size());
        // The version check is requested before the class list.
        assertTrue(host.requests.indexOf("/version.php") < host.requests.indexOf("/?ac=class"));
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("星河往事"));
    }

    @Test
    public void aNewerVersionAsksFirstThenLaterContinues() {
        host.catalogue.getJSONObject("version").fluentPut("vcode", "2").fluentPut("vname", "2.0");
        SplashActivity splash = openGranted();
        waitFor(() -> latestPopup() != null);
        PopupWindow popup = latestPopup();
        assertTrue(texts(popup.getContentView()).contains("2.0"));
        // While the update popup is showing, the class list is not requested, so start-up waits on
        // the user's choice.
        assertFalse(host.requests.contains("/?ac=class"));

        popup.getContentView().findViewById(R.id.btn_update).performClick();
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://update.example/app.apk", update.getDataString());
        // The splash is paused and resumed, as when the user comes back from the update download.
        // After half a second there is still only one version request and the same popup, so
        // resuming does not start the check again.
        controllers.get(0).pause().resume();
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, host.requests.stream().filter("/version.php"::equals).count());
        assertSame(popup, latestPopup());

        idle(0);
        // Choosing later dismisses the popup and continues to the main screen.
        popup.getContentView().findViewById(R.id.btn_later).performClick();
        assertFalse(popup.isShowing());
        openStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsShowTheDialogAndToastOnce() {
        ActivityController<SplashActivity> splash = ActivityController.of(new SplashActivity()).setup();
        // Permission is denied in two rounds, each followed by a pause and resume of the splash;
        // the toast is asserted to appear only once over both rounds.
        for (int round = 0; round < 2; round++) {
            PermissionActivity request = openStarted(PermissionActivity.class);
            request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode, STORAGE,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            idle(500);
            splash.pause().resume();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("不同意文件权限将不能使用app部分功能!"));
        PopupWindow dialog = latestPopup();
        assertTrue(texts(dialog.getContentView()).contains("不同意文件存储权限将不能更新app!"));
        // The denial dialog hides its second style row, and `/api.php` is never requested while
        // permission is missing.
        assertEquals(View.GONE, dialog.getContentView().findViewById(R.id.lin_style_2).getVisibility());
        assertFalse(host.requests.contains("/api.php"));
        splash.pause().stop().destroy();
    }

    @Test
    public void aClassListThatDoesNotParseLeavesTheSplash() {
        // A string in place of the class list makes parsing fail; the splash then neither finishes
        // nor starts another activity.
        host.catalogue.put("classes", "no classes");
        SplashActivity splash = openGranted();
        waitFor(() -> host.requests.contains("/?ac=class"));
        idle(500);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
