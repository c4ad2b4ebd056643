/*
 * Three static helpers make the cross-promo calls. post is a blocking request that runs on the
 * caller's thread. get is a ping that runs on the RxJava io scheduler. download is a blocking copy
 * of a url into a file. post and download share copy, which moves the bytes.
 */
package com.ad.crosspromo;

import android.webkit.URLUtil;

import com.ssd.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The cross-promo's HTTP calls: the promo request, stat pings and creative downloads.
 */
final class Network {
    private static final String TAG = "SSDLOG-CacheCrossPromo-network";

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Network() {
    }

    /**
     * Posts the JSON body and returns the answer's body.
     */
    static String post(String url, String body) throws IOException {
        // Blocks until the answer arrives, so it has to be called off the Android main thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The body is written and its stream closed before getInputStream, which is the call
            // that completes the request and reads the answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // For an error status, HttpURLConnection throws IOException here, so post throws
            // instead of returning the error body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                copy(in, answer);
                return new String(answer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // The connection is released on both success and failure.
            connection.disconnect();
        }
    }

    /**
     * Pings a stat url off the main thread; a failure, a null url among them, is only logged.
     */
    static void get(String url) {
        // The URL is built inside the callable, so a null or malformed url reaches the error
        // callback instead of throwing here; only the status code is read, never the body.
        Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                return connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(code -> Logger.v(TAG, "Stat " + url + ": " + code),
                        e -> Logger.w(TAG, "Stat " + url + " failed: " + e));
    }

    /**
     * Saves the file under the name guessed from the url and returns its path, or null when the
     * download failed.
     */
    static String download(String url, File dir) throws MalformedURLException {
        // A malformed url throws to the caller before any file is touched, while any later
        // IOException turns into a null result.
        URL from = new URL(url);
        // The name comes only from the url, so two urls that guess the same name write to the same
        // file in dir.
        File file = new File(dir, URLUtil.guessFileName(url, null, null));
        try {
            HttpURLConnection connection = (HttpURLConnection) from.openConnection();
            // Both streams are closed before the connection is disconnected.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            } finally {
                connection.disconnect();
            }
            Logger.i(TAG, "Downloaded " + file.getName());
            return file.getPath();
        } catch (IOException e) {
            Logger.e(TAG, e);
            // Removes a partly written file, so a failed download leaves nothing behind.
            file.delete();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Copies 8192 bytes at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
