/*
 * Fetches the app's remote configuration from a URL built from the call letters, keeps the latest
 * result in memory and in a file, and notifies registered listeners. getLatestConfiguration
 * returns a Single whose request runs on the io scheduler when subscribed. On success, the
 * configuration is written to the files directory, cached, marked as updated and passed to each
 * listener on the main thread.
 */
package com.fenbevex.newsapps;

import android.content.Context;

import com.google.gson.Gson;
import com.fenbevex.newsapps.data.service.RemoteConfigurationService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.utils.FileUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RemoteConfigurationManager {


    /**
     * Receives each configuration that getLatestConfiguration fetches successfully.
     */
    public interface Listener {
        void onRemoteConfiguration(Configuration remoteConfiguration);
    }


    private List<Listener> listeners = new ArrayList<>();
    private boolean updated = false;

    private final String S3_BASE_URL = "https://assets.newsconfig.example";
    private final String V2_CONFIG_PATH = "/core-mobile-apps/configs/2.0/%s/default-configuration.json";
    /**
     * A system property can replace the whole format; either way, its %s slot takes the
     * upper-cased call letters, so abc becomes ABC in the path.
     */
    private final String REMOTE_CONFIG_FORMAT = System.getProperty("wxyz.remote.config.url", S3_BASE_URL + V2_CONFIG_PATH);

    private String callLetters;
    private Configuration remoteConfiguration;
    private RemoteConfigurationService service;

    private File remoteFile;


    public RemoteConfigurationManager(Context context, String callLetters, RemoteConfigurationService service) {
        this.callLetters = callLetters;
        this.service = service;

        File configFile = new File(context.getCacheDir(), "remote-configuration.json");
        remoteFile = new File(context.getFilesDir(), "remote-configuration.json");
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean hasUpdated() {
        return updated;
    }

    private void saveConfigurationToFile(File file, Configuration configuration) {
        Gson gson = new Gson();
        String json = gson.toJson(configuration);
        try {
            FileUtils.writeDataToFile(json, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Configuration getRemoteConfiguration() {
        return remoteConfiguration;
    }

    public Single<Configuration> getLatestConfiguration() {

        final String remoteUrl = String.format(REMOTE_CONFIG_FORMAT, callLetters.toUpperCase());

        Single<Configuration> remoteConfig = service.getRemoteConfigurationFromUrl(remoteUrl);

        return remoteConfig.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess(new Consumer<Configuration>() {
                    @Override
                    public void accept(final Configuration configuration) throws Exception {
                        saveConfigurationToFile(remoteFile, configuration);
                        remoteConfiguration = configuration;
                        updated = true;
                        for (Listener listener : listeners) {
                            listener.onRemoteConfiguration(configuration);
                        }
                    }
                });
    }


    private void test() {

    }


}
