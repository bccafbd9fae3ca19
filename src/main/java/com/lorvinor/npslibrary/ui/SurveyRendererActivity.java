package com.lorvinor.npslibrary.ui;

import android.app.Activity;

// SCAFFOLD: a placeholder so the build compiles while issue 13's helper writes the real class.
public class SurveyRendererActivity extends Activity {
}
