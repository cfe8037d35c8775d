/*
 * Loads the SDK service classes named in the asset project.json once, through whichever of init or
 * setGLSurfaceView runs first. It then passes each activity call to every loaded service, in the
 * order their names appear in the JSON array. The services sit in one list held by a lazily
 * created single instance, so every caller shares them. A lifecycle call made before the list is
 * loaded reaches no service.
 */
package com.quarovel.princess;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activity's set-up and every lifecycle call on to the SDK services named in the asset
 * project.json under "serviceClassPath".
 */
public class SDKWrapper {
    private static SDKWrapper sInstance = null;
    private final List<SDKClass> sdkClasses = new ArrayList<>();
    private boolean loaded = false;

    public static SDKWrapper getInstance() {
        // Created on the first call; every later call returns the same instance and so the same
        // loaded services.
        if (sInstance == null) {
            sInstance = new SDKWrapper();
        }
        return sInstance;
    }

    /**
     * Loads the services once. setGLSurfaceView comes from onCreateView, before init, so both load.
     */
    private void load(Context context) {
        if (!loaded) {
            // Set before reading, so a missing file, bad JSON or a class that can't be built is
            // not retried on a later call, and services added before a failure stay in the list.
            loaded = true;
            try (InputStream is = context.getAssets().open("project.json")) {
                JSONObject json = new JSONObject(AppActivity.getString(is));
                JSONArray names = json.getJSONArray("serviceClassPath");
                for (int i = 0; i < names.length(); i++) {
                    // Each named class needs a public no-argument constructor and must implement
                    // SDKClass; otherwise the exception, like any other here, is only printed and
                    // the remaining names are skipped.
                    sdkClasses.add((SDKClass) Class.forName(names.getString(i)).newInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void init(Context context) {
        load(context);
        for (SDKClass sdk : sdkClasses) {
            sdk.init(context);
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        load(context);
        for (SDKClass sdk : sdkClasses) {
            sdk.setGLSurfaceView(view, context);
        }
    }

    public void onResume() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onResume();
        }
    }

    public void onPause() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onPause();
        }
    }

    public void onDestroy() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onNewIntent(intent);
        }
    }

    public void onRestart() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onRestart();
        }
    }

    public void onStop() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onStop();
        }
    }

    public void onBackPressed() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onStart();
        }
    }
}
