/*
 * Checks under Robolectric that the plug-in's MyApplication runs as the application inside the
 * host. It also checks that AppConfig holds the base URL, city code, token, employee id, user info
 * and image URLs that the host's sign-in left.
 */
package com.talnelix.a6newhoueplug.activity;

import com.qihoo360.replugin.RePlugin;
import com.talnelix.library.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubhost.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** The plug-in starts inside the host and takes over the settings that the host's sign-in wrote. */
    @Test
    public void startsWithTheHostsSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // RePlugin's host context is this same application, so the plug-in runs inside the host's
        // process here.
        assertSame(RuntimeEnvironment.getApplication(), RePlugin.getHostContext());

        AppConfig config = AppConfig.getInstance();
        assertEquals(HostApp.server().getBaseUrl(), config.getBASE_URL());
        // The base URL is HostApp's local server on a loopback port.
        assertTrue(config.getBASE_URL().startsWith("http://127.0.0.1:"));
        assertEquals("?cityCode=" + HostApp.CITY_CODE, config.getUrlAddCityCode());
        assertFalse(config.getAddToken(null).get("token").isEmpty());
        assertFalse(config.getEmplID().isEmpty());
        assertNotNull(config.getPublicUserInfoModel());
        assertFalse(config.getPublicUserInfoModel().getEmplName().isEmpty());
        // Image URLs join the base URL, /img/ and the file name.
        assertEquals(config.getBASE_URL() + "/img/a.jpg", config.getPublicImgUrl("a.jpg"));
    }
}
