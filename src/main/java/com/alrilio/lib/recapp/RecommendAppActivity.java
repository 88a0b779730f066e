package com.alrilio.lib.recapp;

import android.app.Activity;

public class RecommendAppActivity extends Activity {
}
