/*
 * Drives AppActivity under Robolectric, with stubs in place of the ad helper, the ad switch server
 * and the script bridge. Time is moved on by hand on the main looper, so the stubs' delayed
 * answers, such as the 3 s a stub ad plays, arrive at known points. Evaluated scripts and ad calls
 * are read back from the log, and the static Constants switches and the switch-server property are
 * reset around each test.
 */
package com.quarovel.princess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gilrscl.princesszy.R;
import com.quarovel.princess.tools.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void resetSwitches() {
        // Tests change these static switches, so each one starts from order 1 with both flags
        // true, the set-up under which the launch test sees one coopen ad.
        Constants.AD_SHOW_ORDER = 1;
        Constants.AD_JRTT_OFF = true;
        Constants.AD_Tencent_OFF = true;
    }

    @After
    public void clearSettings() {
        // The switch-server stub reads this property on each request, so clearing it gives later
        // tests its default answer.
        System.clearProperty("adhelper.tencentOff");
    }

    private AppActivity launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        return activity;
    }

    private static void idle(long seconds) {
        // Moves the main looper's clock on and runs each runnable posted to fall due within that
        // span.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** The scripts the app asked the game to evaluate, in order. */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // The script-bridge stub logs each script under this tag instead of running it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static int coopenAds() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADHelper")) {
            count += item.msg.equals("showCoopenAD") ? 1 : 0;
        }
        return count;
    }

    private View splash() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the game's frame layout, set as content by the activity base class, so the
        // splash is taken as the next child.
        return content.getChildAt(1);
    }

    @Test
    public void launchShowsSplashThenCoopenAdThenAsksPermissions() {
        launch();
        assertEquals(View.VISIBLE, splash().getVisibility());
        // By 2 s the coopen ad has been shown once and no permission asked; the stub closes the ad
        // 3 s after showing it, and by the 5 s mark the permission list has been requested while
        // the splash is still up.
        idle(2);
        assertEquals(1, coopenAds());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        idle(3);
        assertArrayEquals(activity.getPermissions(), shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(View.VISIBLE, splash().getVisibility());
        idle(5);
        assertEquals(View.GONE, splash().getVisibility());
    }

    @Test
    public void hideSplashHidesItAtOnce() {
        launch();
        AppActivity.hideSplash();
        assertEquals(View.GONE, splash().getVisibility());
    }

    @Test
    public void policeAgreeRunsTheGuideStepOnce() {
        // A failed second switch answer keeps the launch from showing the coopen ad, so the first
        // policeAgree(1) shows it and the second adds none.
        System.setProperty("adhelper.tencentOff", "fail");
        launch();
        idle(2);
        assertEquals(0, coopenAds());
        AppActivity.policeAgree(1);
        AppActivity.policeAgree(1);
        assertEquals(1, coopenAds());
        // The ad plays 3 s, so within 4 s its close has led to the permission request.
        idle(4);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void rewardCallbackRunsOnlyAfterTheVideoCloses() {
        launch();
        AppActivity.showZyAd("cfg", "game.reward()", 0, 1);
        // The video stub closes after 3 s: at 1 s the reward script has not run, by 4 s it has.
        idle(1);
        assertFalse(scripts().contains("game.reward()"));
        idle(3);
        assertTrue(scripts().contains("game.reward()"));
    }

    @Test
    public void bannerAndInfoAdsShowAndHide() {
        launch();
        // Each pair is the ad type passed to showZyAd and the id of the container that type fills.
        int[][] kinds = {{1, R.id.ban_ad_container}, {2, R.id.info_ad_container}};
        for (int[] kind : kinds) {
            FrameLayout container = activity.findViewById(kind[1]);
            AppActivity.showZyAd("", "", kind[0], 1);
            assertEquals(View.VISIBLE, container.getVisibility());
            AppActivity.showZyAd("", "", kind[0], 0);
            assertEquals(View.GONE, container.getVisibility());
            AppActivity.showZyAd("", "", kind[0], 1);
            // The stub puts its placeholder at index 0, so the last child comes from the layout,
            // and clicking it hides the container.
            container.getChildAt(container.getChildCount() - 1).performClick();
            assertEquals(View.GONE, container.getVisibility());
        }
    }

    @Test
    public void adsOffRewardAtOnceUnlessCallbackEmpty() {
        launch();
        // With order 0 no video plays: an empty callback evaluates nothing and a non-empty one is
        // evaluated as soon as the looper runs.
        Constants.AD_SHOW_ORDER = 0;
        AppActivity.showZyAd("", "", 0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(scripts().isEmpty());
        AppActivity.showZyAd("", "game.reward()", 0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("game.reward()"), scripts());
        Constants.AD_SHOW_ORDER = 1;
        // Order 1 with both flags false also gives the reward at once, without a video.
        Constants.AD_JRTT_OFF = false;
        Constants.AD_Tencent_OFF = false;
        AppActivity.showZyAd("", "game.bonus()", 0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("game.reward()", "game.bonus()"), scripts());
    }

    @Test
    public void versionNameFromManifestOrFallback() throws Exception {
        launch();
        assertEquals("1.0.0", AppActivity.getVersionName());
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = null;
        // With the manifest's versionName cleared, getVersionName falls back to 1.1.
        assertEquals("1.1", AppActivity.getVersionName());
    }

    @Test
    public void policyDialogsShowTheirTitleAndText() {
        launch();
        AppActivity.showPolice(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户协议", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("欢迎使用本游戏"));
        AppActivity.showPolice(2);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("我们重视您的隐私"));
    }

    @Test
    public void saveFileWritesIntoPictures() throws Exception {
        launch();
        AppActivity.saveFile("save.json", "{\"关卡\":3}");
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "save.json");
        assertEquals("{\"关卡\":3}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void requestPermissionsExplainsFirstOnlyWithRationale() {
        launch();
        String[] perms = {android.Manifest.permission.READ_PHONE_STATE};
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], true);
        // With a rationale due and a non-empty message, the activity shows an explanation dialog
        // instead of asking.
        AppActivity.requestPermissions(activity, "需要电话权限", 7, perms);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // An empty message skips the dialog though a rationale is still due, and the request goes
        // out with the caller's code 7.
        AppActivity.requestPermissions(activity, "", 7, perms);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionResultsStoreCountAndOpenSettingsOnlyWhenNoRequestPending() {
        launch();
        idle(5);
        shadowOf(activity).getNextStartedActivity(); // the launch's own permission request
        String[] perms = activity.getPermissions();
        int[] denied = new int[perms.length];
        int[] granted = new int[perms.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The first denial starts nothing; one grant then stores 5 under perCount in the ZYSYSTEM
        // preferences; the second denial still starts nothing, and only the third, after a second
        // grant, opens the settings dialog holder.
        activity.onRequestPermissionsResult(1010, perms, denied);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(1010, perms, granted);
        assertEquals(5, activity.getSharedPreferences("ZYSYSTEM", 0).getInt("perCount", 0));
        activity.onRequestPermissionsResult(1010, perms, denied);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(1010, perms, granted);
        activity.onRequestPermissionsResult(1010, perms, denied);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void backKeyConsumedAndEvaluatesExitScriptsOnUp() {
        launch();
        // Back is consumed on key down with no script; the two exit scripts are evaluated only on
        // key up, while other keys are not consumed.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertTrue(scripts().isEmpty());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("cc.find('Game').getComponent('game').showExit()",
                "cc.find('view').getComponent('view').showExit()"), scripts());
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // onKeyDown for back evaluates one more script, making three.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertEquals(3, scripts().size());
    }

    @Test
    public void getIdJoinsAllAdIdsInOrder() {
        String old = Constants.JRTT_BANNER_ID;
        Constants.JRTT_BANNER_ID = "banner42";
        String[] ids = Constants.getID().split("-");
        // Restored before the asserts, so a failing assert cannot leave the changed id for later
        // tests.
        Constants.JRTT_BANNER_ID = old;
        // The ids are joined with dashes in a fixed order: 14 parts, the Tencent app id first, the
        // banner id tenth and the left info-flow id last.
        assertEquals(14, ids.length);
        assertEquals(Constants.TencentAppId, ids[0]);
        assertEquals("banner42", ids[9]);
        assertEquals(Constants.JRTT_INFO_FLOW_LEFT_ID, ids[13]);
    }
}
