package com.by.zhangying.adhelper.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;

/**
 * Stand-in for the ad switch server. The caller is the listener, and its answer comes later on the
 * main looper, as a network answer would. The answer is a system property, adhelper.off for the
 * first switch and adhelper.tencentOff for the second: "1" (the default) on, "0" off, "fail" a
 * failed request.
 */
public class ADRequestManager {
    private static final long ANSWER_MS = 500;
    private static final ADRequestManager sInstance = new ADRequestManager();

    public static ADRequestManager getInstance() {
        return sInstance;
    }

    public void requestOFF(Context ctx, String appId) {
        final OnOFFListener listener = (OnOFFListener) ctx;
        final String answer = System.getProperty("adhelper.off", "1");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("fail".equals(answer)) {
                    listener.onOffFail(-1, "switch request failed");
                } else {
                    listener.onOffSuccess(Integer.parseInt(answer));
                }
            }
        }, ANSWER_MS);
    }

    public void requestTencentOFF(Context ctx, String appId) {
        final OnTencentOFFListener listener = (OnTencentOFFListener) ctx;
        final String answer = System.getProperty("adhelper.tencentOff", "1");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("fail".equals(answer)) {
                    listener.onTencentOffFail(-1, "switch request failed");
                } else {
                    listener.onTencentOffSuccess(Integer.parseInt(answer));
                }
            }
        }, ANSWER_MS);
    }
}
