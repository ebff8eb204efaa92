/*
 * Runs the app-wide startup: loads the configuration, starts Firebase, registers ad and push
 * libraries from that configuration, builds the dependency graph, starts the Maps SDK and resets
 * the read-titles store. The order in init matters, because initLibraries and initDagger read the
 * static configuration and the push setup reads the default Firebase app. After startup it copies
 * the saved push-settings flag into Utils and asks Google Play services to update the security
 * provider. The built DiComponent and the Airship readiness object are exposed to the rest of the
 * app.
 */
package com.fenbevex.newsapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.outbrain.OBSDK.Outbrain;
import com.fenbevex.newsapps.dagger.ApplicationModule;
import com.fenbevex.newsapps.dagger.DaggerDiComponent;
import com.fenbevex.newsapps.dagger.DiComponent;
import com.fenbevex.newsapps.dagger.NetworkModule;
import com.fenbevex.newsapps.data.ReadTitles;
import com.fenbevex.newsapps.model.UAReady;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.utils.Utils;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

public class NewsApplication extends MultiDexApplication implements OnMapsSdkInitializedCallback {

    /**
     * Name of the SharedPreferences file that holds SEEN_PUSH_SETTINGS.
     */
    private final String APP_PREFS = "app_prefs";
    protected static final String SEEN_PUSH_SETTINGS = "seen_push_settings";

    private DiComponent diComponent;
    private UAReady airshipReady;

    @Override
    public void onCreate() {
        super.onCreate();

        init();
        // Defaults to false when the key has never been written.
        Utils.setHasSeenPushSettings(this, getSharedPreferences().getBoolean(SEEN_PUSH_SETTINGS, false));

        updateAndroidSecurityProvider();
    }

    private SharedPreferences getSharedPreferences(){
        return getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Updates the security provider through Google Play services.
     */
    private void updateAndroidSecurityProvider() {
        try {
            // A repairable error is ignored and missing Play services is only logged, so startup
            // continues either way.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            // ignored
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }

    private void showConfigErrorToast() {
        Toast.makeText(getApplicationContext(), "Error getting configuration", Toast.LENGTH_SHORT).show();
    }

    private void init() {

        // Must run first, because it fills the static configuration that initLibraries and
        // initDagger read.
        NewsAppConfiguration.initConfiguration(this);

        // The default Firebase app has to exist before initLibraries calls
        // FirebaseApp.getInstance().
        FirebaseApp.initializeApp(this);

        initLibraries();

        initDagger();

        // This class is the callback, so onMapsSdkInitialized logs which renderer was granted.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);

        ReadTitles.Titles.init(this);
        ReadTitles.Titles.clear();

        Utils.setLatestAppVersion(this, Utils.versionNumber());

    }

    private void initLibraries() {

        Configuration configuration = NewsAppConfiguration.getConfiguration();

        if (configuration.getOutbrain() != null) {
            String appKey = configuration.getOutbrain().getAppKey();
            // Outbrain test mode is on only when the call_letters string equals devn, ignoring
            // case.
            boolean isDevn = getString(R.string.call_letters).equalsIgnoreCase("devn");
            Outbrain.setTestMode(isDevn);
            Outbrain.testRTB(isDevn);
            Outbrain.register(this, appKey);
        }

        Urls urls = configuration.getUrls();
        // Push is set up only when the configuration has a detail URL; otherwise airshipReady
        // stays null.
        if (urls != null && urls.getUrldetail() != null) {

			// FCM Sender
            FirebaseApp fcm = FirebaseApp.getInstance();
        	// Registers a second Firebase app named fcm_sender. It copies the default app's
        	// options but swaps in the sender ID from resources. Airship is pointed at this app by
        	// the same name below.
        	FirebaseApp.initializeApp(
        			this,
        			new FirebaseOptions.Builder()
        					.setGcmSenderId(getString(R.string.fcmSender))
        					.setApplicationId(fcm.getOptions().getApplicationId())
        					.setApiKey(fcm.getOptions().getApiKey())
        					.setProjectId(fcm.getOptions().getProjectId())
        					.setDatabaseUrl(fcm.getOptions().getDatabaseUrl())
        					.setStorageBucket(fcm.getOptions().getStorageBucket())
        					.setGaTrackingId(fcm.getOptions().getGaTrackingId())
        					.build(),
        			"fcm_sender");

            // Configure Airship
            AirshipConfigOptions.Builder builder = new AirshipConfigOptions.Builder()
                    .setDevelopmentAppKey(getString(R.string.uaDevAppKey))
                    .setDevelopmentAppSecret(getString(R.string.uaDevAppSecret))
                    .setProductionAppKey(getString(R.string.uaProdAppKey))
                    .setProductionAppSecret(getString(R.string.uaProdAppSecret))
                    .setInProduction(true)
                    .setFcmFirebaseAppName("fcm_sender")
                    .setUrlAllowListScopeOpenUrl(new String[]{"*"});

            builder.setNotificationIcon(R.drawable.push_logo);

            // Take Off
            airshipReady = new UAReady(this);
            // airshipReady is passed as the takeOff callback and kept so that other code can reach
            // it through getAirshipReady.
            UAirship.takeOff(this, builder.build(), airshipReady);
        }
    }

    private void initDagger() {
        Configuration configuration = NewsAppConfiguration.getConfiguration();
        // The configuration's urls are dereferenced without a check, so the loaded configuration
        // must supply them. Their base URL feeds the network module.
        diComponent = DaggerDiComponent.builder().applicationModule(new ApplicationModule(this, configuration))
                .networkModule(new NetworkModule(configuration.getUrls().getBaseUrl()))
                .build();
    }


    public DiComponent getDiComponent() {
        return diComponent;
    }

    public UAReady getAirshipReady(){
        return airshipReady;
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        switch (renderer) {
            case LATEST:
                Log.d("Maps Renderer", "The latest version of the renderer is used.");
            break;

            case LEGACY:
                Log.d("Maps Renderer", "The legacy version of the renderer is used.");
            break;
        }
    }
}
