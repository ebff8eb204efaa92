/*
 * Provides the app's single Retrofit instance, pointed at the base URL given when the module is
 * constructed. Responses are decoded by two converter factories that Retrofit asks in order: a
 * pass-through for services that want the raw `BufferedSource`, then Gson with the app's custom
 * adapters. The RxJava 2 call adapter lets service methods return Rx types such as `Single`.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.Bookmark;
import com.fenbevex.newsapps.model.news.Userhub;
import com.fenbevex.newsapps.utils.gson.BookmarkTypeAdapter;
import com.fenbevex.newsapps.utils.gson.UserhubTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * Set once by the constructor; Retrofit's `baseUrl` rejects a URL whose path doesn't end in
     * "/".
     */
    private final String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Retrofit providesRetrofit() {
        // Converter factories are consulted in the order added. Gson's factory accepts every type,
        // so the `BufferedSource` factory has to be added before it, or raw-source services would
        // be handed to Gson.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(new BufferedSourceConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The Gson used for the app's JSON models, by Retrofit and by the Stores of {@link StoreModule}. */
    static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Userhub.class, new UserhubTypeAdapter())
                .registerTypeAdapter(Bookmark.class, new BookmarkTypeAdapter())
                .create();
    }

    /** Hands out the raw body of services declared as {@code Single<BufferedSource>}. */
    private static final class BufferedSourceConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory doesn't handle the type, so it moves on
            // to the Gson factory.
            if (type != BufferedSource.class) {
                return null;
            }
            return new Converter<ResponseBody, BufferedSource>() {
                @Override
                public BufferedSource convert(ResponseBody value) {
                    // The body isn't read or closed here; whoever consumes the returned source is
                    // responsible for closing it.
                    return value.source();
                }
            };
        }
    }
}
