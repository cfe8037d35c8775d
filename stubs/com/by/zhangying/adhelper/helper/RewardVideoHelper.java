package com.by.zhangying.adhelper.helper;

/**
 * Stand-in for the ad helper's rewarded video: only its listener.
 */
public class RewardVideoHelper {
    public interface OnRewardVideoListener {
        void onVideoClose();
    }
}
