package com.quarovel.princess.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * Returns the versionName of the app's manifest, or null when the package manager can't tell.
     */
    public static String getVersionName(Context context) {
        try {
            // versionName itself can also be null when the manifest sets none, so callers must
            // check the result either way.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
