package com.paragon.Iservice;

import android.net.Uri;

/** Translation service of the dictionary; uris have the form dict:/<dictId>#<word>. */
interface IEvrivoService {
    String getTranslation(in Uri uri, boolean isMain);
    int findWordIndex(in Uri uri);
    boolean saveSound(String path, int soundId, int dictId);
    void requestTranslation(in Uri uri);
    int getPairedDictionaryId();
    int getCurrentDictionaryId();
    boolean isRegistered();
    int getWordFrequency(int index, int dictId);
}
