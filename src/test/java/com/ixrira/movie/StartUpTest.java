package com.ixrira.movie;

import static mediahost.StartApp.texts;
import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ixrira.movie.ui.SplashActivity;
import com.ixrira.movie.ui.main.HomeFragment;
import com.ixrira.movie.ui.main.MainActivity;
import com.ixrira.movie.utils.LocalStorage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartUpTest extends AppTestCase {
    @Test
    public void grantedPermissionsLeadThroughTheCatalogueToTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = open(SplashActivity.class, null);
        MainActivity main = openStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(host.catalogue.getString("ip_list"), LocalStorage.getItem("ip_list"));
        assertEquals(5, HomeFragment.fdata.size());
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("星河往事"));
    }
}
