package com.quarovel.princess;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * An SDK service that SDKWrapper hands the activity's set-up and lifecycle on to. Its class name is
 * listed in the asset project.json under "serviceClassPath".
 */
public interface SDKClass {
    void init(Context context);

    /**
     * SDKWrapper passes this on from onCreateView, before init, so an implementation cannot count
     * on init having run first.
     */
    void setGLSurfaceView(GLSurfaceView view, Context context);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRestart();

    void onStop();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onStart();
}
