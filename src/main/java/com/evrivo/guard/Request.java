package com.evrivo.guard;

import android.content.Context;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.Start;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One request to the activation server (guard): its query parameters; the server's address is the
 * setting "guard.url" (default R.string.guard_url).
 */
public class Request {
    public enum Type { HTTP_GET }

    private final Type type;
    private final StringBuilder query = new StringBuilder();

    public Request(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /** name=value; with encode the value is URL-encoded (UTF-8). A null value is sent empty. */
    public void addParameter(String name, String value, boolean encode) {
        if (value == null) value = "";
        if (encode) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        query.append(query.length() == 0 ? "" : "&").append(name).append('=').append(value);
    }

    /** The server's address with the parameters, e.g. http://localhost:8766/guard?protocol=3&p1=... */
    public String getUrl(Context context) {
        String base = Start.getSettings(context).getString("guard.url", context.getString(R.string.guard_url));
        return base + (base.indexOf('?') < 0 ? '?' : '&') + query;
    }
}
