package com.evrivo.view;

/**
 * Text helpers of the app's views.
 */
public final class TextView {

    private TextView() {
    }

    /**
     * Prepares dictionary text for display: drops the base's ignored marks ('·' syllable dots,
     * '|' stress bars). Spacing is kept, since article blocks are formatted one by one.
     */
    public static final class TextViewFormatter {

        private TextViewFormatter() {
        }

        public static CharSequence format(CharSequence text) {
            if (text == null) {
                return null;
            }
            StringBuilder out = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c != '\u00b7' && c != '|') {
                    out.append(c);
                }
            }
            return out.toString();
        }
    }
}
