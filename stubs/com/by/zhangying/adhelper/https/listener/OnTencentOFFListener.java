package com.by.zhangying.adhelper.https.listener;

/**
 * Stand-in: the answer of the ad switch server's second (Tencent) switch.
 */
public interface OnTencentOFFListener {
    void onTencentOffSuccess(int code);

    void onTencentOffFail(int code, String msg);
}
