/*
 * Provides the ratings card configuration from a JSON file in the app's files directory and falls
 * back to a download from a configured URL. The file is read once in the constructor. After a
 * successful download the result is kept in memory and written back to the same file, so later
 * calls and later app starts skip the network.
 */
package com.fenbevex.newsapps.data.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class RatingsCardConfigRepository implements CardConfigurationRepository {

    private static final String CONFIG_FILE = "ratings-properties";

    private final Gson gson = new Gson();

    private CardConfiguration localConfiguration;
    private RatingsConfigurationService service;
    private String configUrl;
    private File localFile;

    public RatingsCardConfigRepository(Context context, String configUrl, RatingsConfigurationService service) {
        this.service = service;
        this.configUrl = configUrl;
        this.localFile = new File(context.getFilesDir(), CONFIG_FILE);
        initLocalConfigFromFile(localFile);
    }

    private void initLocalConfigFromFile(File file) {

        try {
            FileReader reader = new FileReader(file);
            this.localConfiguration = gson.fromJson(reader, CardConfiguration.class);
            reader.close();
        } catch (Exception e) {
            // a missing or unreadable file leaves no local configuration
        }
    }

    private void writeConfigToFile(CardConfiguration configuration) throws IOException {
        FileWriter writer = new FileWriter(localFile);
        gson.toJson(configuration, CardConfiguration.class, writer);
        writer.close();
    }

    @Override
    public CardConfiguration fromFile() {
        // Returns the in-memory copy. It is null when the file could not be read and no download
        // has succeeded yet.
        return localConfiguration;
    }

    @Override
    public Single<CardConfiguration> getConfiguration() {

        // A cached configuration is emitted directly, without the io and main-thread schedulers
        // used for the download.
        if (localConfiguration != null) {
            return Single.just(localConfiguration);
        }

        if (configUrl != null) {
            return service.getCardConfiguration(configUrl)
                    .doAfterSuccess(new Consumer<CardConfiguration>() {
                        @Override
                        public void accept(final CardConfiguration cardConfiguration) throws Exception {
                            try {
                                // Kept in memory before the file write, so a failed write still
                                // leaves this run with the downloaded configuration.
                                localConfiguration = cardConfiguration;
                                writeConfigToFile(cardConfiguration);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // With neither a cached configuration nor a URL, the method returns null rather than a
        // Single, so callers need to check the result before subscribing.
        return null;
    }
}
