/*
 * Holds one article prepared for text-to-speech: its paragraphs, an id, a headline and an image
 * URL, plus the index of the paragraph now playing, which is the only field that changes after
 * construction.
 */
package com.sollario.reader_sdk.component.text_to_speech;

import java.util.ArrayList;

public class TTSData {

    int playIndex;
    final String guid;
    final ArrayList<String> paragraphs;
    final String headline;
    final String imageUrl;

    /**
     * startIndex becomes the initial playIndex; the paragraph list is stored as given.
     */
    public TTSData(String guid, ArrayList<String> paragraphs, String headline, String imageUrl, int startIndex) {
        this.guid = guid;
        this.paragraphs = paragraphs;
        this.headline = headline;
        this.imageUrl = imageUrl;
        playIndex = startIndex;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public ArrayList<String> getParagraphs() {
        return paragraphs;
    }

    public String getGuid() {
        return guid;
    }

    public String getHeadline() {
        return headline;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
