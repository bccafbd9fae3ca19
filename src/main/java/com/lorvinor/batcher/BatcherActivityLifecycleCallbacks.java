package com.lorvinor.batcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells the Batcher when the app comes to the foreground and when it goes to the background.
 */
public class BatcherActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private int mActivityCount = 0;
    private boolean mIsChangingConfiguration = false;

    public BatcherActivityLifecycleCallbacks(Context context) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts started activities. The next activity starts before the previous one stops, so
        // apart from a configuration change, the count is zero only while the app is in the background.
        if (mActivityCount == 0 && !mIsChangingConfiguration) {
            Batcher.INSTANCE.appComingForeground();
        }
        mIsChangingConfiguration = false;
        mActivityCount++;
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
        mIsChangingConfiguration = activity.isChangingConfigurations();
        if (mActivityCount == 0 && !mIsChangingConfiguration) {
            Batcher.INSTANCE.appGoingBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
