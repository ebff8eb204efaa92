/*
 * Loads the app's JSON configuration once at startup and keeps it in a static field for later
 * lookups. initConfiguration opens the bundled default from assets and, if present, the saved
 * remote file in app storage. It hands both streams to loadConfiguration, which parses them and
 * builds a short-lived instance whose configuration() picks the remote copy over the default.
 * getConfiguration only returns what the last load stored, so it gives null until
 * initConfiguration or loadConfiguration has run.
 */
package com.fenbevex.newsapps;

import android.content.Context;

import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.utils.ConfigurationUtils;
import com.fenbevex.newsapps.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NewsAppConfiguration {
    private static Configuration newsAppConfiguration;

    private Configuration localConfiguration;
    private Configuration savedRemoteConfiguration;
    private Configuration configuration = null;

    /**
     * defaultIn must be non-null; serverIn may be null, in which case only the default is parsed
     * and used.
     */
    public static void loadConfiguration(InputStream defaultIn,
                                         InputStream serverIn) {
        Configuration defaultConfiguration = ConfigurationUtils
                .configurationFromStream(new InputStreamReader(defaultIn));
        Configuration serverConfiguration = null;
        if (serverIn != null) {
            serverConfiguration = ConfigurationUtils
                    .configurationFromStream(new InputStreamReader(serverIn));

        }
        newsAppConfiguration = new NewsAppConfiguration(
                defaultConfiguration,
                serverConfiguration)
                .configuration();
    }

    public static Configuration initConfiguration(Context context,
            boolean clearConfiguration) {
        context.getString(R.string.call_letters)
                .toUpperCase();
        InputStream defaultIn = null;
        InputStream serverIn = null;
        boolean inAppConfigured = false;


        // Streams are opened in order. A missing asset throws before inAppConfigured is set, while
        // a missing remote file throws after it. So the catch below rethrows only in the asset
        // case, and otherwise goes on with serverIn still null.
        try {
            defaultIn = context.getAssets().open(
                    "default-configuration.json");
            inAppConfigured = true;
            File file = new File(
                    context.getFilesDir(),
                    "remote-configuration.json");
            serverIn =  new FileInputStream(file);

            // When clearing, the saved remote file is deleted and its stream dropped, so the
            // default configuration wins.
            if (clearConfiguration){

                if (file.exists()){
                    file.delete();
                }
                serverIn = null;
            }

        } catch (IOException e) {
            if (!inAppConfigured) {
                throw new LocalConfigurationNotFoundException();
            }
        }

        // Streams are closed only after this call, because loadConfiguration reads from them.
        loadConfiguration(defaultIn, serverIn);

        try {
            if (serverIn != null) {
                serverIn.close();
            }
            if (defaultIn != null) {
                defaultIn.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return newsAppConfiguration;

    }

    /**
     * Clears the saved remote configuration whenever Utils.isUpdate reports true for this context.
     */
    public static Configuration initConfiguration(Context context){
        return initConfiguration(context, Utils.isUpdate(context));
    }

    public static Configuration getConfiguration() {
        return newsAppConfiguration;
    }

    private NewsAppConfiguration(Configuration localConfiguration, Configuration remoteConfiguration) {
        this.localConfiguration = localConfiguration;
        this.savedRemoteConfiguration = remoteConfiguration;
    }

    public Configuration getLocalConfiguration() {
        return localConfiguration;
    }

    public Configuration getSavedRemoteConfiguration() {
        return savedRemoteConfiguration;
    }

    /**
     * Chooses once and caches the result: the remote configuration if one was read, otherwise the
     * local default.
     */
    private Configuration configuration() {
        if (configuration == null) {
            configuration = localConfiguration;
            if (savedRemoteConfiguration != null) {
                configuration = savedRemoteConfiguration;
            }
        }
        return configuration;
    }

    private static class LocalConfigurationNotFoundException
            extends RuntimeException {

    }
}
