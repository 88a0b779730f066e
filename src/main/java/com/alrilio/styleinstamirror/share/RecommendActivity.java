package com.alrilio.styleinstamirror.share;

import android.app.Activity;

public class RecommendActivity extends Activity {
}
