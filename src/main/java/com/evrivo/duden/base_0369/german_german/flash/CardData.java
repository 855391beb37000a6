/*
 * Mutable record of one flash card: its expression, its definition, their URIs, extra text and an
 * optional sound, tied to a content provider.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import com.evrivo.sound.SoundData;

final class CardData {
    final FlashCardContentProvider provider;
    String definition;
    String definitionUri;
    String expression;
    String expressionUri;
    String extra;
    SoundData sound;
    String soundUri;

    CardData(FlashCardContentProvider provider){
        this(provider, (byte)0);
    }

    private CardData(FlashCardContentProvider provider, byte dummy){
        this.provider = provider;
    }

    public final boolean hasSound(){
        // A card counts as having sound only when both the sound object and its data are non-null.
        if(sound != null && sound.data != null)
            return true;
        return false;
    }
}
