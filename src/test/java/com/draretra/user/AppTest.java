/*
 * Checks under Robolectric that the generated R class matches the packaged resources: every id
 * maps back to its type and name, manifest and value resources resolve as expected, and every
 * drawable, mipmap and raw file actually loads. The shared app and res fields give all tests the
 * same resource set.
 */
package com.draretra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyFieldOfRResolvesToItsTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static, so the null receiver is allowed.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Dotted entry names such as Theme.App.SplashScreen appear in R with underscores, so they
        // are compared after replacing dots.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // Fixed total of R fields, so adding or removing any resource means updating this number.
    assertEquals(60, count);
  }

  @Test
  public void manifestAndValuesResolve() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("User", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));

    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Attribute order here sets the indexes 0 and 1 read below.
    TypedArray attrs = splash.obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    assertEquals(res.getColor(R.color.splashscreen_background, null), attrs.getColor(0, 0));
    assertEquals(0xff023c69, attrs.getColor(1, 0));
    attrs.recycle();
  }

  @Test
  public void everyDrawableLoadsAndEveryRawFileOpens() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
      for (Field field : type.getDeclaredFields()) {
        if (type == R.raw.class) {
          // The stream is opened only to prove the file exists, and is closed at once.
          try (InputStream in = res.openRawResource(field.getInt(null))) {
            assertNotNull(in);
          }
        } else {
          // The field name is the failure message, naming the drawable that failed.
          assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
      }
    }
  }
}
