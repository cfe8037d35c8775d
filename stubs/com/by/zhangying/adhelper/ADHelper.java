package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.helper.RewardVideoHelper;

/**
 * Stand-in for the ad helper. The video and splash-screen ads "play" for PLAY_MS, then call their
 * close callback on the main looper. Banner and info ads put one placeholder, the word 广告 on a
 * solid colour, into the container they are given; the destroy calls take it out again.
 */
public class ADHelper {
    private static final String TAG = "ADHelper";
    public static final long PLAY_MS = 3000;
    private static final ADHelper sInstance = new ADHelper();
    private View banner = null;
    private View info = null;

    public interface OnCoopenListener {
        void onCoopenClose();
    }

    public static void init(Context context, boolean jrtt, boolean tencent, int order, String ids) {
        Log.i(TAG, "init: jrtt " + jrtt + ", tencent " + tencent + ", order " + order);
    }

    public static ADHelper createPageFactory(Activity activity) {
        return sInstance;
    }

    public static ADHelper getInstance() {
        return sInstance;
    }

    public void showVideoAD(Activity activity, final RewardVideoHelper.OnRewardVideoListener listener) {
        Log.i(TAG, "showVideoAD");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoClose();
            }
        }, PLAY_MS);
    }

    public void showCoopenAD(Activity activity, final OnCoopenListener listener) {
        Log.i(TAG, "showCoopenAD");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onCoopenClose();
            }
        }, PLAY_MS);
    }

    public void showBannerAD(Activity activity, FrameLayout container) {
        remove(banner);
        banner = place(activity, container, Color.rgb(0x1E, 0x6F, 0xD9), 160);
    }

    public void destroyBannerAD() {
        remove(banner);
        banner = null;
    }

    public void showInfoAD(Activity activity, FrameLayout container, int margin) {
        remove(info);
        info = place(activity, container, Color.rgb(0x2E, 0x8B, 0x57), 480);
    }

    public void destroyInfoAD() {
        remove(info);
        info = null;
    }

    private static View place(Activity activity, FrameLayout container, int color, int height) {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        // Index 0 keeps the layout's close button above the placeholder.
        container.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
