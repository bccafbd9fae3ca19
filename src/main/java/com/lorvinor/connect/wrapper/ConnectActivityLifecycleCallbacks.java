/*
 * Keeps a running count of started activities to detect the app leaving the foreground. It also
 * passes each newly started activity to ConnectInApp and clears it again once that same activity
 * stops.
 */
package com.lorvinor.connect.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lorvinor.connect.inapp.ConnectInApp;

//Tracks the started activity for in-app display and notifies when the app goes to background
public class ConnectActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Equals started minus stopped activities, so it depends on every start being followed by a
     * matching stop.
     */
    private int mActivityCount = 0;
    String packageName;
    String classPath;

    public ConnectActivityLifecycleCallbacks(Context context) {
        // Set to the package name at first and replaced by the first onActivityStarted call.
        classPath = context.getApplicationContext().getPackageName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        mActivityCount++;
        classPath = packageName + activity.getLocalClassName();
        ConnectInApp.getInstance().setInAppActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityCount--;
        // A configuration change stops the activity before its new instance starts; the app stays.
        if (mActivityCount == 0 && !activity.isChangingConfigurations()) {
            ConnectInApp.getInstance().appGoingBackground();
        }
        // Both names are built with the same prefix, so this check compares local class names.
        // Example: A starts, B starts, then A stops; classPath names B, so B stays the in-app
        // activity.
        String activeActivityName = packageName + activity.getLocalClassName();
        if (activeActivityName.equals(classPath)) {
            ConnectInApp.getInstance().setInAppActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
