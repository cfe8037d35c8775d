package com.qq.e.comm.util;

/**
 * Stand-in for the one util of the Tencent ad SDK that the app calls.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
