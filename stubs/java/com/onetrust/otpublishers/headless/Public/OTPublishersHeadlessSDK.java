// Stand-in for the OneTrust headless SDK (not served): no banner or server; the preference center is a plain dialog whose
// Allow All / Reject All tell the listeners, as the SDK does; opting in/out of the sale of data is stored in SharedPreferences
// and every group's consent status is read from it (1 in, 0 out, -1 unknown).
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {
    private static final String PREFS = "onetrust_stand_in";
    private static final String SALE_OF_DATA = "sale_of_data_consent";

    private final SharedPreferences prefs;
    private final List<OTEventListener> listeners = new CopyOnWriteArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void writeLogsToFile(boolean enable, boolean logsFromAllClasses) {
    }

    public void initializeCCPA(String[] groupIds, String region, boolean optOutByDefault, boolean showBanner) {
    }

    public void initOTSDKData(String domainURL, String domainIdentifier, String languageCode, OTSdkParams params,
                              OTCallback callback) {
        callback.onSuccess(new OTResponse("OneTrust", 200, "Stand-in SDK data ready", ""));
    }

    public JSONObject getOTSDKData() {
        return new JSONObject();
    }

    public int getConsentStatusForGroupId(String groupId) {
        return prefs.getInt(SALE_OF_DATA, -1);
    }

    public void optIntoSaleOfData() {
        prefs.edit().putInt(SALE_OF_DATA, 1).apply();
    }

    public void optOutOfSaleOfData() {
        prefs.edit().putInt(SALE_OF_DATA, 0).apply();
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    /** A plain dialog for the preference center: Allow All / Reject All are passed to the listeners. */
    public void showPreferenceCenterUI(Activity activity) {
        for (OTEventListener listener : listeners) {
            listener.onShowPreferenceCenter();
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy Preference Center")
                .setPositiveButton("Allow All", (dialog, which) -> {
                    for (OTEventListener listener : listeners) listener.onPreferenceCenterAcceptAll();
                })
                .setNegativeButton("Reject All", (dialog, which) -> {
                    for (OTEventListener listener : listeners) listener.onPreferenceCenterRejectAll();
                })
                .setOnDismissListener(dialog -> {
                    for (OTEventListener listener : listeners) listener.onHidePreferenceCenter();
                })
                .show();
    }
}
