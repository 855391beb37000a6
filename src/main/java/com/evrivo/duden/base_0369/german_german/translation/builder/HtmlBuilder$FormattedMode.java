package com.evrivo.duden.base_0369.german_german.translation.builder;

/**
 * Set by prepareRender; MODE_CUSTOM_FONT adds the bundled font-face to the CSS.
 */
public enum HtmlBuilder$FormattedMode {
    MODE_NORMAL, MODE_CUSTOM_FONT
}
