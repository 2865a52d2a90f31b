package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.text_to_speech.TTSData;
import com.sollario.reader_sdk.component.text_to_speech.TTSDataList;

import java.util.List;

/**
 * Saved text-to-speech audio of articles.
 */
public interface ITTSManager {
    void saveTTSAudio(TTSData ttsData, IContentManager.IContentListener<IContent> listener);

    void removeTTSAudio(String fileName, IContentManager.IContentListener<IContent> listener);

    boolean isTTSAudioSaved(String fileName);

    List<TTSData> getAllSavedTTS(IContentManager.IContentListener<TTSDataList> listener);
}
