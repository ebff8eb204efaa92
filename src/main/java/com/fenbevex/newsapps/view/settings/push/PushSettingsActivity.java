package com.fenbevex.newsapps.view.settings.push;

import android.os.Bundle;
import android.view.View;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity;

/**
 * The push notification settings screen: the onboarding push list without its submit / skip buttons.
 */
public class PushSettingsActivity extends OnboardingPushSettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.submit_button).setVisibility(View.GONE);
        findViewById(R.id.skip_button).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
