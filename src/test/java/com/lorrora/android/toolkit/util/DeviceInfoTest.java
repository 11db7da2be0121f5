/*
 * Checks DeviceInfo against Robolectric shadows. The channel is read from an entry name in the APK
 * at sourceDir, and the given default comes back when there is no such entry or no file. Device
 * id, MAC address and installed packages come from the telephony, Wi-Fi and package manager
 * services, each with a fallback when the service refuses or is absent.
 */
package com.lorrora.android.toolkit.util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.lorrora.android.toolkit.utils.PackageInfoUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * One application per test; the tests change its sourceDir and its package manager state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** An APK as a channel packer leaves it: the channel is an empty entry's name under META-INF. */
    private File apk(String... entries) throws Exception {
        // The zip holds a small manifest entry and then each named entry with no data, since only
        // the names matter.
        File file = temp.newFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(new byte[]{3, 0, 8, 0});
        for (String entry : entries) {
            zip.putNextEntry(new ZipEntry(entry));
        }
        zip.close();
        return file;
    }

    @Test
    public void channelIsTheApkEntryNameAfterTheFirstUnderscore() throws Exception {
        // The channel is the part of the entry name after its first underscore, later underscores
        // kept.
        app.getApplicationInfo().sourceDir = apk("META-INF/MANIFEST.MF", "META-INF/topitchannel_huawei_store").getPath();

        assertEquals("huawei_store", DeviceInfo.getChannel(app, "lender-two"));
    }

    @Test
    public void channelFallsBackToTheDefault() throws Exception {
        app.getApplicationInfo().sourceDir = apk("META-INF/MANIFEST.MF").getPath();
        assertEquals("lender-two", DeviceInfo.getChannel(app, "lender-two"));

        // A sourceDir pointing at no file also ends in the default rather than an exception.
        app.getApplicationInfo().sourceDir = new File(temp.getRoot(), "missing.apk").getPath();
        assertEquals("lender-two", DeviceInfo.getChannel(app, "lender-two"));
    }

    @Test
    public void deviceIdComesFromTelephonyAndIsEmptyWhenRefused() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("865166023901234");
        assertEquals("865166023901234", DeviceInfo.getDeviceId(app));

        // Without the phone-state permission the telephony call is refused and an empty string
        // comes back instead.
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals("", DeviceInfo.getDeviceId(app));
    }

    @Test
    public void macAddressComesFromTheWifiConnection() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("a4:50:46:0c:11:22");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("a4:50:46:0c:11:22", DeviceInfo.getMacAddress(app));

        // This wrapper hands back no Wi-Fi service, so the twelve-zero default is returned.
        Context noWifi = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return WIFI_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };
        assertEquals("000000000000", DeviceInfo.getMacAddress(noWifi));
    }

    @Test
    public void installedPackagesAreFoundThroughThePackageManager() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers a package with the shadow package manager, which the lookup then finds by
        // name.
        shadowOf(app.getPackageManager()).installPackage(alipay);

        assertTrue(DeviceInfo.isPackageInstalled(app, "com.eg.android.AlipayGphone"));
        assertFalse(DeviceInfo.isPackageInstalled(app, "com.tencent.mm"));
        // An empty name is reported as not installed.
        assertFalse(DeviceInfo.isPackageInstalled(app, ""));
    }

    @Test
    public void ownPackageInfoGivesThePackageNameOrNothing() {
        PackageInfo own = new PackageInfoUtils(app).getPackageInfo();
        assertEquals("1.0", own.versionName);
        assertEquals("com.welderia.android.app", DeviceInfo.getPackageName(app));

        // Once the app's own package is removed, package info is null and the package name falls
        // back to empty.
        shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
        assertNull(new PackageInfoUtils(app).getPackageInfo());
        assertEquals("", DeviceInfo.getPackageName(app));
    }
}
