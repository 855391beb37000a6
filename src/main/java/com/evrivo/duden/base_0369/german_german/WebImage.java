package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;
import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows what an article link points at. Extras: "tag" "img" with "url" http://dictId/resource key
 * (a picture of that dictionary; any other url is loaded as it is), or "table" with "url" the
 * table id of the article on screen.
 */
public class WebImage extends Activity {
    @Override
    protected void onCreate(android.os.Bundle state) {
        super.onCreate(state);
        WebView view = new WebView(this);
        setContentView(view);
        Launcher launcher = ((EvriVoApplication) getApplication()).getLauncher();
        String url = getIntent().getStringExtra("url");
        boolean table = "table".equals(getIntent().getStringExtra("tag"));
        String html = url == null ? null : table ? table(launcher, url) : picture(launcher, Uri.parse(url));
        if (html != null) view.loadDataWithBaseURL("fake:/image", html, "text/html", "UTF-8", null);
        else if (url != null && !table) view.loadUrl(url);
        else finish();
    }

    private static String table(Launcher launcher, String id) {
        synchronized (launcher.translationLock) {
            BaseBuilder builder = launcher.getBuilder();
            return builder instanceof HtmlBuilder ? ((HtmlBuilder) builder).renderTable(id) : null;
        }
    }

    /** The picture inline as a data url; null when the url names no picture of a dictionary. */
    private static String picture(Launcher launcher, Uri uri) {
        Dictionary dictionary;
        try {
            dictionary = launcher.dictionaries.getDictionary(Integer.parseInt(uri.getAuthority()));
        } catch (RuntimeException e) {
            return null;
        }
        if (dictionary == null || uri.getLastPathSegment() == null) return null;
        DictionaryResourceProvider provider = new DictionaryResourceProvider(dictionary);
        InputStream in = provider.openResource(uri.getLastPathSegment());
        if (in == null) return null;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) data.write(buffer, 0, n);
            in.close();
        } catch (IOException e) {
            return null;
        }
        return "<html><body style='margin:0'><img style='max-width:100%' src='data:" + provider.getMimeType()
                + ";base64," + Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP) + "'/></body></html>";
    }
}
