/*
 * Drives the self-info screen and the name, email and avatar screens it opens, checking each
 * change both on the server (serverUser fetches its copy) and in UserAccountManager's kept user.
 * Child screens are built from the intents their parent started, and returnResult hands their
 * results back through the parent's activity-result registry, so the parent's result callbacks
 * run. The avatar test calls the picker's configured crop, compress and result engines directly,
 * in the order the picker would, instead of driving the picker's own screens. Native graphics mode
 * lets the tests encode real bitmaps and read their pixels.
 */
package com.selviro.transceiver.ui.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.transceiver.AppTestBase;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.glideUtil.GlideEngine;
import com.selviro.transceiver.glideUtil.ImageFileCompressEngine;
import com.selviro.transceiver.glideUtil.ImageFileCropEngine;
import com.selviro.transceiver.ui.slide.selfinfo.view.ChangeEmailActivity;
import com.selviro.transceiver.ui.slide.selfinfo.view.ChangeInfoActivity;
import com.selviro.transceiver.ui.slide.selfinfo.view.ClipImageActivity;
import com.selviro.transceiver.ui.slide.selfinfo.view.SelfMeansActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The self info screen and the name, email and avatar changes it opens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfInfoTest extends AppTestBase {

  @Test
  public void showsTheUserAndChangesTheAvatarThroughThePicker() throws Exception {
    // Signs up, then follows one avatar change from the picker launch to the server and back onto
    // the screen.
    signUp("avatar.user@mail.example", "secret1");
    SelfMeansActivity self = Robolectric.buildActivity(SelfMeansActivity.class).setup().get();
    assertEquals("avatar.user", text(self, R.id.tv_name));
    // The email keeps the first and last characters of its local part and stars the rest:
    // "avatar.user" has 11 characters, so 9 stars.
    assertEquals("a*********r@mail.example", text(self, R.id.tv_email));

    // the picker ignores taps within 600 ms of the device's start (its own double-click guard)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Opens the picker; the next lines check which activity was started and how the picker was
    // configured.
    self.findViewById(R.id.change_head_photo).performClick();
    // the served picker opens, set up with the app's engines and result callback
    assertEquals(PictureSelectorSupporterActivity.class.getName(),
        shadowOf(self).getNextStartedActivity().getComponent().getClassName());
    // Reading the picker's shared configuration back checks that the screen installed the app's
    // Glide, compression and crop engines.
    SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
    assertTrue(config.imageEngine instanceof GlideEngine);
    assertTrue(config.compressFileEngine instanceof ImageFileCompressEngine);
    assertTrue(config.cropFileEngine instanceof ImageFileCropEngine);

    // the user picks a picture; the picker hands it to the crop engine
    File picked = new File(self.getCacheDir(), "picked.png");
    // A 300 by 200 solid red PNG, so any crop of it stays red for the showsRed checks at the end.
    Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    try (FileOutputStream out = new FileOutputStream(picked)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    File cut = new File(self.getCacheDir(), "cut.jpg");
    // An empty fragment added with commitNow gives onStartCrop a host that is already attached, in
    // place of the picker's own fragment.
    Fragment picker = new Fragment();
    self.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();
    config.cropFileEngine.onStartCrop(picker, Uri.fromFile(picked), Uri.fromFile(cut), new ArrayList<>(), Crop.REQUEST_CROP);
    // The crop engine is expected to start ClipImageActivity with an intent carrying the source
    // and output URIs.
    Intent cropIntent = shadowOf(self).getNextStartedActivity();
    assertEquals(ClipImageActivity.class.getName(), cropIntent.getComponent().getClassName());
    ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, cropIntent).setup().get();
    ImageView clipImage = clip.findViewById(R.id.clip_image);
    // The clip screen loads the picture asynchronously; confirming before its drawable is a bitmap
    // would leave nothing to cut.
    until(() -> clipImage.getDrawable() instanceof BitmapDrawable);
    clip.findViewById(R.id.title_right_text).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
    // The result must carry back the output URI given to onStartCrop, and the cut file must now
    // hold bytes.
    assertEquals(Uri.fromFile(cut), Crop.getOutput(shadowOf(clip).getResultIntent()));
    assertTrue(cut.length() > 0);
    // then compresses it and returns the picture with its cut path
    String[] compressed = new String[1];
    // The callback keeps the compressed path, or the source when the engine gives no path, so a
    // skipped compression still ends the wait below.
    config.compressFileEngine.onStartCompress(self, new ArrayList<>(Collections.singletonList(Uri.fromFile(cut))),
        (source, path) -> compressed[0] = path == null ? source : path);
    until(() -> compressed[0] != null);
    // Builds the picked media as the picker would: original path, then the cut path and the
    // compressed path.
    LocalMedia media = LocalMedia.generateLocalMedia(self, picked.getPath());
    media.setCutPath(cut.getPath());
    media.setCompressPath(compressed[0]);
    // Hands the one-item list to the screen's result listener; the waits below expect it to upload
    // the picture and update the kept user.
    config.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

    // Waits for the upload's answer to give the kept user's avatar an id.
    until(() -> !"".equals(UserAccountManager.getInstance().getUser().getAvatar().getId()));
    UserAccountBean kept = UserAccountManager.getInstance().getUser();
    UserAccountBean onServer = serverUser();
    // The kept user and the server's copy must agree on both the avatar's id and its URL.
    assertEquals(onServer.getAvatar().getId(), kept.getAvatar().getId());
    assertEquals(onServer.getAvatar().getFileUrl(), kept.getAvatar().getFileUrl());
    // RESULT_OK on the self screen is what tells its own caller to refresh.
    assertEquals(Activity.RESULT_OK, shadowOf(self).getResultCode());
    // the screen, and the screen opened again, show the red picture the server now serves
    showsRed(self.findViewById(R.id.head_photo));
    // A newly built screen reads the kept user again, so the change must outlast the first screen.
    showsRed(Robolectric.buildActivity(SelfMeansActivity.class).setup().get().findViewById(R.id.head_photo));
  }

  @Test
  public void changedNameIsSavedAndShownOnReturn() throws Exception {
    signUp("name.user@mail.example", "secret1");
    SelfMeansActivity self = Robolectric.buildActivity(SelfMeansActivity.class).setup().get();
    self.findViewById(R.id.change_username).performClick();
    // The for-result record keeps the request code, which returnResult needs to route the result
    // back to this screen.
    IntentForResult started = shadowOf(self).getNextStartedActivityForResult();
    ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, started.intent).setup().get();
    assertEquals("name.user", text(change, R.id.username));
    ((EditText) change.findViewById(R.id.username)).setText("Nora");
    change.findViewById(R.id.sure).performClick();
    // Waits for the change screen to close before reading the server and the kept user.
    until(change::isFinishing);

    assertEquals("Nora", serverUser().getAbi().getName());
    assertEquals("Nora", UserAccountManager.getInstance().getUser().getAbi().getName());
    // Only after the result reaches the self screen does its name row show the new name.
    returnResult(change, self, started);
    assertEquals("Nora", text(self, R.id.tv_name));
    // and tells its own caller (the home drawer) to refresh
    assertEquals(Activity.RESULT_OK, shadowOf(self).getResultCode());
  }

  @Test
  public void changesTheEmailWithCodesToTheOldAndTheNewAddress() throws Exception {
    signUp("old.mail@mail.example", "secret1");
    SelfMeansActivity self = Robolectric.buildActivity(SelfMeansActivity.class).setup().get();
    self.findViewById(R.id.change_email).performClick();
    IntentForResult confirmStarted = shadowOf(self).getNextStartedActivityForResult();
    ChangeEmailActivity confirm = Robolectric.buildActivity(ChangeEmailActivity.class, confirmStarted.intent).setup().get();
    // "old.mail" has 8 characters, so the masked address shows 6 stars between its first and last
    // letters.
    assertEquals("Current email: o******l@mail.example", text(confirm, R.id.now_email));
    // Calls this class's one-argument sendCode, which taps and waits for the countdown without
    // typing an address.
    sendCode(confirm);
    ((EditText) confirm.findViewById(R.id.sms)).setText(mailCode("old.mail@mail.example"));
    // Confirming the current address opens a second instance of the same screen, this time for the
    // new address.
    confirm.findViewById(R.id.bt).performClick();

    IntentForResult changeStarted = shadowOf(confirm).getNextStartedActivityForResult();
    ChangeEmailActivity change = Robolectric.buildActivity(ChangeEmailActivity.class, changeStarted.intent).setup().get();
    // The second instance shows the new-address row that the first step leaves out.
    assertTrue(change.findViewById(R.id.ll_email).isShown());
    ((EditText) change.findViewById(R.id.email)).setText("new.mail@mail.example");
    sendCode(change);
    ((EditText) change.findViewById(R.id.sms)).setText(mailCode("new.mail@mail.example"));
    change.findViewById(R.id.bt).performClick();
    until(change::isFinishing);
    // Success shows a toast and the screen closes; both the server's copy and the kept user must
    // now hold the new address.
    assertEquals("Email changed", ShadowToast.getTextOfLatestToast());
    assertEquals("new.mail@mail.example", serverUser().getEmail());
    assertEquals("new.mail@mail.example", UserAccountManager.getInstance().getUser().getEmail());

    // both steps close and the self info screen shows the new address
    returnResult(change, confirm, changeStarted);
    // Returning the second step's result to the first step closes it too.
    assertTrue(confirm.isFinishing());
    returnResult(confirm, self, confirmStarted);
    // "new.mail" also has 8 characters, so it shows 6 stars.
    assertEquals("n******l@mail.example", text(self, R.id.tv_email));
  }

  @Test
  public void aWrongCodeGivesTheServerError() throws Exception {
    signUp("kept.mail@mail.example", "secret1");
    // the first step takes any code; the server checks it with the second
    Intent intent = ChangeEmailActivity.confirmNowEmail(RuntimeEnvironment.getApplication());
    ChangeEmailActivity confirm = Robolectric.buildActivity(ChangeEmailActivity.class, intent).setup().get();
    ((EditText) confirm.findViewById(R.id.sms)).setText("000000");
    confirm.findViewById(R.id.bt).performClick();
    IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
    ChangeEmailActivity change = Robolectric.buildActivity(ChangeEmailActivity.class, started.intent).setup().get();
    ((EditText) change.findViewById(R.id.email)).setText("other.mail@mail.example");
    // Only the code mailed to the new address is real, so the server's rejection can only come
    // from the first step's code.
    sendCode(change);
    ((EditText) change.findViewById(R.id.sms)).setText(mailCode("other.mail@mail.example"));
    change.findViewById(R.id.bt).performClick();
    // The server's refusal appears as a toast with its error code; the screen stays open and
    // neither copy of the email changes.
    until(() -> "Account error (11004)".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(change.isFinishing());
    assertEquals("kept.mail@mail.example", serverUser().getEmail());
    assertEquals("kept.mail@mail.example", UserAccountManager.getInstance().getUser().getEmail());
  }

  /** Waits until the view shows a mostly red picture. */
  private static void showsRed(ImageView view) {
    // Polls because the picture reaches the view asynchronously; any non-bitmap drawable counts as
    // not yet shown.
    until(() -> {
      if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
      Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
      // Only the centre pixel is sampled, compared against thresholds rather than exact values,
      // since the picture passes through JPEG crop and compression.
      int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
      return Color.red(c) > 200 && Color.green(c) < 60;
    });
  }

  /** Taps "send code" and waits for the countdown that starts once the server mailed it. */
  private static void sendCode(Activity screen) {
    screen.findViewById(R.id.send_sms).performClick();
    // A disabled send button marks the countdown that starts once the code was mailed.
    until(() -> !screen.findViewById(R.id.send_sms).isEnabled());
  }

  /** Hands a finished screen's result to the screen that started it for a result. */
  private static void returnResult(Activity finished, Activity caller, IntentForResult started) {
    ((ComponentActivity) caller).getActivityResultRegistry().dispatchResult(started.requestCode,
        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
  }

  private static UserAccountBean serverUser() {
    // Blocks on the first answer from the server, so callers compare with what the server holds
    // rather than with the app's kept copy.
    return api().getUserInfo().getObserver().blockingFirst().getData();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
