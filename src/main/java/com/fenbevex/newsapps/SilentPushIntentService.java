/*
 * Runs silent-push work in the background: onCreate injects dependencies via the application's
 * component, then each queued intent's PushMessage bundle is checked for a force-purchase-card
 * flag.
 */
package com.fenbevex.newsapps;

import androidx.core.app.JobIntentService;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.PushMessage;

public class SilentPushIntentService extends JobIntentService {

    public static final String PUSH_MESSAGE = "push_message";

    private final String FORCE_PURCHASE_CARD = "force-purchase-card";


    public SilentPushIntentService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ((NewsApplication) getApplication()).getDiComponent().inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        // Without this extra, message is null and getPushBundle throws.
        PushMessage message = intent.getParcelableExtra(PUSH_MESSAGE);
        Bundle data = message.getPushBundle();

        if(data.containsKey(FORCE_PURCHASE_CARD)) {
            String forcePurchaseCard = data.getString(FORCE_PURCHASE_CARD);

            // getString gives null for a null or non-string value; the match ignores case.
            if(forcePurchaseCard != null && forcePurchaseCard.equalsIgnoreCase("false")){
            }

        }
    }
}
