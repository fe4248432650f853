/*
 * Builds a new Retrofit client on each call. The base address comes from a system property read at
 * that moment, so setting the property before getClient redirects every client built later. JSON
 * replies are parsed by Gson, and their callbacks are posted to the main looper.
 */
package edu.alnotix.graduation.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app. The backend's address is the system property
 * "graduation.api.url", a server on this machine unless it is set.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "graduation.api.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/";

    public static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base address that does not end in a slash, so a value set through the
        // property needs the trailing slash that the default has.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // replies reach the screens on the main thread
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
