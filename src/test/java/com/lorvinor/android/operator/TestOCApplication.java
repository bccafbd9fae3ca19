package com.lorvinor.android.operator;

/**
 * Robolectric starts this in place of OCApplication (its rule: the application class's name with
 * "Test" before it, in the test class path), so that the device's part is played before the app's
 * own onCreate, which runs unchanged (DeviceHost says what that part is).
 */
public class TestOCApplication extends OCApplication {

    @Override
    public void onCreate() {
        DeviceHost.beforeAppStart(this);
        super.onCreate();
    }
}
