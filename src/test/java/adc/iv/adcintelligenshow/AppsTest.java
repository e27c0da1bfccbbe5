/*
 * Runs on Robolectric to check that the resource archives built into target/ match their generated
 * R classes. info turns an R class into the ApplicationInfo of the archive named after its
 * package, and res opens that archive's Resources, so each test reads resources from the built
 * file rather than the test app. The tests then check field-to-resource names, string and array
 * values, the splash layout and the manifest icon.
 */
package adc.iv.adcintelligenshow;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    /** R's app, loaded from target/ as Android installs it. */
    ApplicationInfo info(Class<?> r) {
        // For R in adc.iv.adcintelligenshow this is target/adc.iv.adcintelligenshow.ap_.
        var apk = new File("target/" + r.getPackage().getName() + ".ap_").getAbsolutePath();
        var info = pm.getPackageArchiveInfo(apk, 0).applicationInfo;
        // Both paths point at the archive so that getResourcesForApplication loads resources from
        // that file.
        info.sourceDir = info.publicSourceDir = apk;
        return info;
    }

    Resources res(Class<?> r) throws Exception {
        return pm.getResourcesForApplication(info(r));
    }

    @Test
    public void everyFieldNamesItsResource() throws Exception {
        for (var r : new Class<?>[] {R.class, adc.iv.adcintelligenshow_grpc.R.class,
                org.qtproject.example.R.class, org.qtproject.example.ADCIntelligentShow_grpc.R.class}) {
            var res = res(r);
            for (var type : r.getClasses())
                for (var f : type.getFields())
                    assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceName(f.getInt(null)).split(":")[1]);
        }
    }

    @Test
    public void messagesAndQtLibsReadBack() throws Exception {
        var res = res(R.class);
        assertEquals("A fatal error ends the app.", res.getString(R.string.fatal_error_msg));
        assertEquals("The app needs Ministro. Install it?", res.getString(R.string.ministro_needed_msg));
        assertEquals("Ministro was not found; the app cannot start.", res.getString(R.string.ministro_not_found_msg));
        assertEquals("This Android version is not supported.", res.getString(R.string.unsupported_android_version));
        assertArrayEquals(new String[] {"Qt5Core", "Qt5Gui"}, res.getStringArray(R.array.qt_libs));
    }

    @Test
    public void splashInflates() throws Exception {
        assertNotNull(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(res(R.class).getLayout(R.layout.splash), null));
    }

    @Test
    public void iconIsTheAppsDrawable() throws Exception {
        // The icon id comes from the archive's manifest, so this ties it to the generated
        // constant.
        assertEquals(R.drawable.icon, info(R.class).icon);
        assertNotNull(res(R.class).getDrawable(R.drawable.icon, null));
    }
}
