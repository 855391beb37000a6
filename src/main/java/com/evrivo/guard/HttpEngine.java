package com.evrivo.guard;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request to the activation server on a background thread; the handler then gets
 * what = 1 with the answer's body (obj), or what = 0 when there is no answer.
 */
public class HttpEngine {
    private static final int TIMEOUT = 15000;

    public void execute(final Request request, final GuardAnswerHandler handler) {
        final String url = request.getUrl(handler.context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.obtainMessage(1, get(url)).sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        }, "guard").start();
    }

    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
