/*
 * Replaces translation output with a license error page. On a start callback it writes an HTML
 * page with the error message, with its placeholders turned into links, to the main consumer. It
 * writes the same message with plain labels to the side consumer. Every other callback does
 * nothing, every call returns true, and isError always reports true.
 */
package com.evrivo.duden.base_0369.german_german.translation.builder;

import android.content.Context;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.duden.base_0369.german_german.WindowBuy;
import com.evrivo.duden.base_0369.german_german.translation.StringBuilderTranslationConsumer;
import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;

public class WrongBuilder extends HtmlBuilder {
    public WrongBuilder(RegistrationHandler registration, Context context) {
        super(registration, context);
    }

    /**
     * Expiry takes precedence over lapse. When neither holds, the no-license message is used.
     */
    private static String getErrorMessage(Context context) {
        boolean expired = Start.isExpired(context);
        boolean lapsed = Start.isLapsed(context);
        int messageId = R.string.error_nolicense;

        if (expired) {
            messageId = R.string.error_expired;
        } else if (lapsed) {
            messageId = R.string.error_lapsed;
        }

        return context.getString(messageId);
    }

    /**
     * Inserts url and text as given, with no escaping.
     */
    private static String makeLink(String url, String text) {
        StringBuilder str = new StringBuilder();
        str.append("<a href=\"").append(url).append("\">");
        str.append(text).append("</a>");
        return str.toString();
    }

    @Override
    public final boolean isError() {
        return true;
    }

    @Override
    public boolean translate(sldInfo info, sldTree tree, char[] word, int type, int delay) {
        // start of a translation
        if (type == 0 || 3 == type) {
            // prepareRender resets and attaches progress before the page is written, and
            // finishProgress completes it at the end.
            prepareRender();

            setMainConsumer(new StringBuilderTranslationConsumer());
            setSideConsumer(new StringBuilderTranslationConsumer());

            Context context;

            StringBuilder str = new StringBuilder();
            str.append("<html><body><font size=5>\n");
            str.append("<div align=center>\n");

            context = getContext();
            String error = getErrorMessage(context);
            boolean isExpired = Start.isExpired(context);

            // The registration placeholder links to a fixed registration URI. The buy placeholder
            // links to the buy page, or to the store URI once the license has expired. The support
            // placeholder links to the support site.
            error = error.replace("$Registration$", makeLink("http://Registration/com.evrivo.duden.base_0369.german_german", context.getString(R.string.details)));
            error = error.replace("$Buy$", makeLink(!isExpired ? WindowBuy.getBuyUrl(context)
                            : Start.getStoreUri(context).toString(), context.getString(R.string.goto_buy_word)));
            error = error.replace("$Support$", makeLink("http://www.help-desk.example/support", "www.help-desk.example/support"));

            str.append(error);
            str.append("</div>").append("</font></body></html>");
            write(str.toString());

            // The message is fetched again for the side output, and its placeholders are replaced
            // by the same labels without links.
            context = getContext();
            error = getErrorMessage(context);
            error = error.replace("$Registration$", context.getString(R.string.details));
            error = error.replace("$Buy$", context.getString(R.string.goto_buy_word));
            error = error.replace("$Support$", "www.help-desk.example/support");

            writeSide(error);

            finishProgress();
        }
        return true;
    }
}
