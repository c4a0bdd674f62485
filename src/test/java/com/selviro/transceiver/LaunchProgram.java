package com.selviro.transceiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selviro.stub.radio.StandInRadio;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * "Starts the program" under Robolectric: launches the activity that the manifest marks
 * MAIN/LAUNCHER, prints the visible texts of its view tree and, when -Dscreenshot=FILE is set
 * and Robolectric runs with native graphics, saves the window as a PNG. The stand-in radio is on
 * and discoverable (Bluetooth enabled), nothing connects to it. Run by {@link StartApp};
 * the name does not match surefire's test patterns, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInRadio.Adapter.class, StandInRadio.Device.class})
public class LaunchProgram {

  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    new StandInRadio("Q4", "00:11:22:33:44:55");
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Fails the run when the manifest names no MAIN/LAUNCHER activity.
    if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // try-with-resources closes the controller after printing, even if the screenshot fails.
    try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup()) {
      // Runs pending main-looper work, so texts set after setup are printed too.
      shadowOf(Looper.getMainLooper()).idle();
      Activity activity = controller.get();
      View root = activity.getWindow().getDecorView();
      System.out.println("Launched " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
      print(root, 1);
      String screenshot = System.getProperty("screenshot");
      if (screenshot != null) {
        // Without the property, the mode is taken as LEGACY and no screenshot is drawn.
        String mode = System.getProperty("robolectric.graphicsMode", "LEGACY");
        if (!"NATIVE".equals(mode)) {
          System.out.println("No screenshot: graphics mode is " + mode + " (pixels are only drawn in NATIVE)");
        } else {
          // Uses the decor view's laid-out size. A width or height of 0 makes createBitmap throw.
          Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
          root.draw(new Canvas(bitmap));
          try (OutputStream out = new FileOutputStream(screenshot)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
          }
          System.out.println("Screenshot written to " + screenshot);
        }
      }
    }
  }

  private static void print(View view, int depth) {
    // An invisible or gone view hides its whole subtree, so the walk stops here.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      // isShown also checks every ancestor. Empty texts are not printed.
      if (text != null && text.length() > 0 && view.isShown()) {
        // Two spaces of indent per level of depth.
        System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + ": " + text);
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
    }
  }
}
