/*
 * Hosts the Cocos2d-x game and connects its JavaScript side to ads, the splash image, the
 * agreement dialogs, runtime permissions and the back key. onCreate stores the instance in static
 * fields and starts a chain of two remote ad-switch requests. Their callbacks set the Constants
 * flags, initialise ADHelper and show the opening ad; closing that ad triggers the permission
 * check. The static methods called from JavaScript (showZyAd, showPolice, policeAgree, saveFile)
 * read the static `activity`, so they need onCreate to have run first. Results go back to the game
 * by evaluating script strings on the GL thread.
 */
package com.quarovel.princess;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.gilrscl.princesszy.R;
import com.qq.e.comm.util.StringUtil;
import com.quarovel.princess.tools.Constants;
import com.quarovel.princess.tools.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class AppActivity extends Cocos2dxActivity implements EasyPermissions.PermissionCallbacks, OnOFFListener, OnTencentOFFListener {
    /**
     * Set in onCreate; the splash helpers use it to add and later hide the overlay image.
     */
    private static Cocos2dxActivity sCocos2dxActivity = null;
    private static ImageView sSplashBgImageView = null;
    private static final String TAG = Cocos2dxActivity.class.getSimpleName();
    /**
     * Set in onCreate. Every static entry point and callback reaches instance state through it, so
     * calling them before onCreate fails.
     */
    private static AppActivity activity = null;
    private FrameLayout banner_ad, info_ad;
    /**
     * Holds a JavaScript expression that sendReward evaluates on the GL thread; showZyAd
     * overwrites it on each call.
     */
    private String adCallBack = "cocos";
    private String adConfig = "cocos";
    private static final int PERMISSION_STORAGE_CODE = 1010;
    /**
     * Set to true when hasPermissions starts a request. While it is true, onPermissionsDenied
     * shows no settings dialog. onPermissionsGranted clears it once the granted count equals the
     * stored count.
     */
    private boolean isReq = false;
    /**
     * Makes the opening-ad sequence in skipToGuidePagerActivity run at most once for this
     * instance.
     */
    private boolean isGuide = true;

    public AppActivity() { }

    /**
     * atype 0 is a reward video, 1 the banner and 2 the info ad; open 0 hides the banner or info
     * ad. Ads load on the UI thread only when AD_SHOW_ORDER is nonzero and at least one switch
     * flag is on. Otherwise a non-empty callback is evaluated at once, so the game still gets its
     * reward when ads are off.
     */
    public static void showZyAd(String adc, String acb, int atype, int open) {
        activity.adCallBack = acb;
        activity.adConfig = adc;
        if (Constants.AD_SHOW_ORDER != 0 && (Constants.AD_JRTT_OFF || Constants.AD_Tencent_OFF)) {
            ADHelper.init(activity, Constants.AD_JRTT_OFF, Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());
            Log.i(TAG, "-广告开启状态-》" + atype + "-开关->" + open);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.loadAd(atype, open);
                }
            });
        } else {
            Log.e(TAG, "-广告关闭状态-》" + atype + "-开关->" + open);
            if (!StringUtil.isEmpty(acb)) {
                activity.sendReward();
            }
        }
    }

    /**
     * Each line read gets a "\n" appended, so "a\r\nb" becomes "a\nb\n" and the result always ends
     * with a newline unless the input is empty. A read error is logged and the text read so far is
     * returned. The stream is not closed here; initAssets closes it.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Adds a full-screen image over the game view. It is hidden after 9000 ms unless hideSplash is
     * called earlier. The Handler binds to the calling thread's looper, which is the main thread
     * when called from onCreate.
     */
    private static void showSplash() {
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setBackground(sCocos2dxActivity.getResources().getDrawable(R.drawable.start));
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSplash();
            }
        }, 9000);
    }

    /**
     * Only sets the image to GONE on the UI thread and leaves it attached, so repeated calls,
     * including the delayed one from showSplash, have no further effect.
     */
    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != sSplashBgImageView) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns "1.1" when the version name is null or empty.
     */
    public static String getVersionName() {
        String version = Utils.getVersionName(getContext());
        if (version == null || version.isEmpty()) {
            return "1.1";
        } else {
            return version;
        }
    }

    /**
     * ptype 1 opens the user agreement; any other value opens the privacy policy.
     */
    public static void showPolice(int ptype) {
        Log.e(TAG, "展示隐私协议-》" + ptype);
        activity.initPolice(ptype);
    }

    /**
     * Writes the UTF-8 bytes of data to the app-specific Pictures directory and replaces any file
     * with the same name. IO errors are only logged, so the caller gets no failure signal.
     */
    public static void saveFile(String name, String data) {
        Log.e(TAG, "JS回调安卓-存储文件到相册-》");
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ptype is ignored. Because of the isGuide guard, this call and onTencentOffSuccess together
     * can start the opening ad only once.
     */
    public static void policeAgree(int ptype) {
        Log.e(TAG, "JS回调安卓-同意协议-》");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.skipToGuidePagerActivity();
            }
        });
    }

    /**
     * With a non-empty rationale, EasyPermissions shows its explanation flow. With an empty one,
     * the system request is made directly through the request's helper. hasPermissions passes "",
     * so it takes the direct path.
     */
    public static void requestPermissions(@NonNull Activity host, String rationale,
                                          int requestCode, @Size(min = 1) @NonNull String... perms) {
        if (!TextUtils.isEmpty(rationale)) {
            EasyPermissions.requestPermissions(host, rationale, requestCode, perms);
        } else {
            PermissionRequest request = new PermissionRequest.Builder(host, requestCode, perms).build();
            request.getHelper().directRequestPermissions(requestCode, perms);
        }
    }

    /**
     * Runs on the UI thread. Any atype other than 0, 1 or 2 does nothing. The reward callback
     * fires only when the video closes.
     */
    private void loadAd(int atype, int open) {
        if (atype == 0) {
            ADHelper.createPageFactory(activity).showVideoAD(activity, new RewardVideoHelper.OnRewardVideoListener() {
                @Override
                public void onVideoClose() {
                    Log.i(TAG, "onVideoClose: 激励视频播放完毕");
                    activity.sendReward();
                }
            });
        } else if (atype == 1) {
            // Makes sure both containers are inflated before they are shown or hidden.
            createBannerView();
            if (open == 0) {
                ADHelper.getInstance().destroyBannerAD();
                if (banner_ad != null) {
                    banner_ad.setVisibility(View.GONE);
                }
            } else {
                ADHelper.getInstance().showBannerAD(activity, banner_ad);
                if (banner_ad != null) {
                    banner_ad.setVisibility(View.VISIBLE);
                }
            }
        } else if (atype == 2) { // 信息流广告
            createBannerView();
            if (open == 0) {
                ADHelper.getInstance().destroyInfoAD();
                if (info_ad != null) {
                    info_ad.setVisibility(View.GONE);
                }
            } else {
                ADHelper.getInstance().showInfoAD(activity, info_ad, 30);
                if (info_ad != null) {
                    info_ad.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Does the same as loadAd with atype 1 and open 0, but can be called with a View argument.
     */
    public void banner_ad_close(View v) {
        Log.i(TAG, "banner_ad_close: 关闭banner广告");
        ADHelper.getInstance().destroyBannerAD();
        if (banner_ad != null) {
            banner_ad.setVisibility(View.GONE);
        }
    }

    public void info_ad_close(View v) {
        Log.i(TAG, "info_ad_close: 关闭信息流广告");
        ADHelper.getInstance().destroyInfoAD();
        if (info_ad != null) {
            info_ad.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics are configured before any other setup, with logging and encryption turned off.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The static references must be set before requestOFF, because its callbacks go through
        // `activity`.
        sCocos2dxActivity = this;
        activity = this;

        // Starts the switch chain. The answer arrives in onOffSuccess or onOffFail, and both
        // request the second switch.
        ADRequestManager.getInstance().requestOFF(this, "YOUR_AD_APP_ID");
        showSplash();

        // When the activity is not the task root, SDKWrapper init and container creation are
        // skipped; onDestroy uses the same check.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);
        createBannerView();
    }

    /**
     * Lazily inflates each ad layout once and adds it on top of mFrameLayout, so calling it again
     * only checks for null.
     */
    private void createBannerView() {
        if (banner_ad == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.banner, null);
            mFrameLayout.addView(view);
            banner_ad = view.findViewById(R.id.ban_ad_container);
        }
        if (info_ad == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.info, null);
            mFrameLayout.addView(view);
            info_ad = view.findViewById(R.id.info_ad_container);
            // Makes the GL surface translucent once the info container is added.
            getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * Script evaluation is posted to the GL thread, where the JavaScript engine runs. adCallBack
     * is read when the Runnable runs, not when it is posted.
     */
    private void sendReward() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "安卓回调JS-开始-》" + activity.adCallBack);
                Cocos2dxJavascriptJavaBridge.evalString(activity.adCallBack);
                Log.e(TAG, "安卓回调JS-结束-》");
            }
        });
    }

    private void initPolice(int ptype) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // initAssets returns null if the asset can't be opened; the content view then
                // receives null.
                String content = "";
                if (ptype == 1) {
                    content = initAssets("yhxy.txt");
                } else {
                    content = initAssets("ysxy.txt");
                }

                View textEntryView = LayoutInflater.from(activity).inflate(R.layout.police, null);
                TextView titleView = textEntryView.findViewById(R.id.tv_title);
                if (ptype == 1) {
                    titleView.setText("用户协议");
                } else {
                    titleView.setText("隐私政策");
                }

                TextView tv_content = textEntryView.findViewById(R.id.tv_content);
                tv_content.setText(content);
                // The dialog is shown first, then sized to a fixed 800x1200 pixels. setContentView
                // on the shown window replaces the dialog's default layout with the agreement
                // view.
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.show();

                WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                params.width = 800;
                params.height = 1200;
                alertDialog.getWindow().setAttributes(params);

                alertDialog.getWindow().setContentView(textEntryView);
                //清除该标志，使对话框内可以弹出输入法
                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        });
    }

    /**
     * Returns null when the asset can't be opened; read errors inside getString still return
     * partial text.
     */
    public String initAssets(String filename) {
        String str = null;
        try {
            InputStream is = getAssets().open(filename);
            str = AppActivity.getString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // RGB 5-6-5 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the isTaskRoot check in onCreate, so SDKWrapper is torn down only by the
        // instance that set it up.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper is notified before the default back handling, which may finish the activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        Log.e(TAG, "返回键");
        // Back is consumed here and the exit prompt is delegated to the 'view' component in the
        // script scene.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "安卓回调JS-退出监听-开始-》");
                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('view').getComponent('view').showExit()");
                    Log.e(TAG, "安卓回调JS-退出监听-结束-》");
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed and never reach the superclass
        // dispatch. Only ACTION_UP calls onBackd, so one press asks the script side once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackd();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Evaluates showExit on both the 'Game' and the 'view' nodes on the GL thread, one after the
     * other.
     */
    public void onBackd() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "安卓回调JS-退出监听-开始-》");
                Cocos2dxJavascriptJavaBridge.evalString("cc.find('Game').getComponent('game').showExit()");
                Cocos2dxJavascriptJavaBridge.evalString("cc.find('view').getComponent('view').showExit()");
                Log.e(TAG, "安卓回调JS-退出监听-结束-》");
            }
        });
    }


    /**
     * Five permissions, checked together; all of them must be held for hasPermissions to skip the
     * request.
     */
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WAKE_LOCK, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
    }

    /**
     * Does nothing below API 23 (M). isFirst is only logged. A missing permission leads to a
     * direct system request with code 1010, whose result comes back through
     * onRequestPermissionsResult.
     */
    public void hasPermissions() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("sysisFirst", Context.MODE_PRIVATE);
        boolean isFirst = sharedPreferences.getBoolean("isFirst", true); //获取是否是初次安装，true，代表用户是初次安装，默认true
        Log.e(TAG, "hasPermissions: isFirst1->" + isFirst);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(this, this.getPermissions())) {
                Log.e(TAG, "hasPermissions: 申请过权限-广告初始化---》");
            } else {
                Log.e(TAG, "hasPermissions: 没有申请过权限，现在去申请---》");
                isReq = true;
                AppActivity.requestPermissions(this, "", PERMISSION_STORAGE_CODE, getPermissions());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted and/or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Uses the "ZYSYSTEM" prefs file, not the "sysisFirst" one read in hasPermissions.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("ZYSYSTEM", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int size = sharedPreferences.getInt("perCount", 0);
        Log.e(TAG, "onPermissionsGranted: " + requestCode);
        Log.e(TAG, "hasPermissions: 通过权限数量-- -》" + size);
        for (String per : perms) {
            Log.e(TAG, "hasPermissions: 广告初始化-- -》" + per);
        }
        // Example: on the first grant, 5 permissions are compared with a stored 0, so isReq stays
        // true and 5 is saved. On a later grant, 5 equals 5 and isReq becomes false.
        if (perms.size() == size) { //通过的权限数量与上次记录的一致
            isReq = false;
        }
        editor.putInt("perCount", perms.size());
        // commit writes synchronously, so the count is stored before the callback returns.
        editor.commit();

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.e(TAG, "onPermissionsDenied: 权限申请被用户拒绝-- -》");
        // The settings dialog appears only when no request from hasPermissions is pending and at
        // least one permission is permanently denied.
        if (!isReq) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(activity).setTitle("温馨提示？").setRationale("如果没有通过请求的权限，此应用程序可能无法正常工作,打开app设置界面修改app权限。").build().show();
            }
        }
    }

    @Override
    public void onOffSuccess(int code) {
        Log.e("kd", "code = " + code);
        //0，关闭； 1，打开
        if (code == 0) {
            Constants.AD_JRTT_OFF = false;
        } else {
            Constants.AD_JRTT_OFF = true;
        }
        ADRequestManager.getInstance().requestTencentOFF(activity, "YOUR_AD_APP_ID");
    }

    @Override
    public void onOffFail(int code, String msg) {
        Log.e("kd", "onOffFail = " + msg);
        ADRequestManager.getInstance().requestTencentOFF(activity, "YOUR_AD_APP_ID");
    }

    @Override
    public void onTencentOffSuccess(int code) {
        Log.e("kd", "Tencetcode = " + code);
        //0，关闭； 1，打开
        if (code == 0) {
            Constants.AD_Tencent_OFF = false;
        } else {
            Constants.AD_Tencent_OFF = true;
        }
        ADHelper.init(this, Constants.AD_JRTT_OFF, Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());
        skipToGuidePagerActivity();
    }

    @Override
    public void onTencentOffFail(int code, String msg) {
        Log.e("kd", "onTencentOffFail = " + code);
        ADHelper.init(this, Constants.AD_JRTT_OFF, Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());
    }

    /**
     * Runs once per instance and only when at least one switch flag is on; if both are off,
     * neither the opening ad nor the permission check happens here. Closing the opening ad runs
     * hasPermissions on the UI thread.
     */
    private void skipToGuidePagerActivity() {
        Log.e(TAG, "skipToGuidePagerActivity: " + isGuide);
        if (isGuide && (Constants.AD_JRTT_OFF || Constants.AD_Tencent_OFF)) {
            isGuide = false;
            ADHelper.init(this, Constants.AD_JRTT_OFF, Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());
            ADHelper.createPageFactory(this).showCoopenAD(activity, new ADHelper.OnCoopenListener() {
                @Override
                public void onCoopenClose() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.hasPermissions();
                        }
                    });
                }
            });
        }
    }

}
