/*
 * Stores text-to-speech data as JSON files, one per item, in a TTSAudio directory under the app
 * files directory, and reads them back. Saving, removing and listing run as named tasks submitted
 * to PSThreadManager and report their outcome only through the listener; isTTSAudioSaved is the
 * one synchronous check. Items are serialised and parsed with Gson. A file is named by the item's
 * GUID, so that GUID is the name to pass to remove and isTTSAudioSaved. Errors are reported
 * through ReaderManager.reportError.
 */
package com.sollario.reader_sdk.component.content;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.text_to_speech.TTSData;
import com.sollario.reader_sdk.component.text_to_speech.TTSDataList;
import com.sollario.reader_sdk.component.threading.PSThreadManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class PSTTSManager implements ITTSManager {

    private static final String TAG = "PS_" + PSTTSManager.class.getSimpleName();
    private final Application mApplication;

    private String fileDir = null;

    public PSTTSManager(Application application) {
        mApplication = application;

        // Built by string concatenation, so it holds a path even before the directory exists;
        // saveTTSAudio creates the directory when needed.
        fileDir = application.getFilesDir() + "/TTSAudio";
    }

    @Override
    public void saveTTSAudio(TTSData ttsData, IContentManager.IContentListener<IContent> listener) {
        try {
            PSThreadManager.getInstance().submit(() -> {
                // Serialisation happens inside the task, so changes made to ttsData after this
                // call returns but before the task runs can end up in the file.
                String json = new Gson().toJson(ttsData);

                try {

                    if (fileDir != null) {
                        File dir = new File(fileDir);
                        dir.mkdirs();
                        String filePath = dir.getPath();
                        // Saving an item whose GUID is already on disk overwrites that file; a
                        // null GUID throws here and leads to the failure callback.
                        File newFile = new File(filePath, ttsData.getGuid());
                        if (!newFile.exists()) {
                            newFile.createNewFile();
                        }
                        // FileWriter opens without append, truncating any earlier content before
                        // the new JSON is written.
                        Writer output = new BufferedWriter(new FileWriter(newFile));
                        output.write(json);
                        output.close();

                        if (listener != null) {
                            listener.deliverContent(null);
                        }
                    }

                } catch (Exception e) {
                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentError.setInternalException(e);
                    ReaderManager.reportError(contentError);

                    if (listener != null) {
                        // Any failure while writing, not only a missing file, reaches the listener
                        // with the FILE_NOT_FOUND reason.
                        listener.failed(new ContentException(ContentException.Reason.FILE_NOT_FOUND, TAG));
                    }
                }
            }, "saveTTSAudio");
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public void removeTTSAudio(String fileName, IContentManager.IContentListener<IContent> listener) {
        try {
            PSThreadManager.getInstance().submit(() -> {

                if (fileDir != null) {
                    File file = new File(fileDir, fileName);
                    // delete returns false when the file does not exist, so removing an unknown
                    // name reaches failed with FILE_NOT_FOUND.
                    boolean deleted = file.delete();
                    if (listener != null) {
                        if (deleted) {
                            listener.deliverContent(null);
                        } else {
                            listener.failed(new ContentException(ContentException.Reason.FILE_NOT_FOUND, TAG));
                        }
                    }
                }

            }, "removeTTSAudio");
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
            listener.failed(new ContentException(ContentException.Reason.FILE_NOT_FOUND, TAG));
        }
    }

    @Override
    public boolean isTTSAudioSaved(String fileName) {
        try {

            if (fileDir != null) {
                // Only checks that a file with this name exists; its content is not parsed.
                File file = new File(fileDir, fileName);
                return file.exists();
            }

        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
        return false;
    }

    @Override
    public List<TTSData> getAllSavedTTS(IContentManager.IContentListener<TTSDataList> listener) {
        try {
            PSThreadManager.getInstance().submit(() -> {
                if (fileDir != null) {
                    File f = new File(fileDir);
                    // listFiles returns null when the directory is missing, for example before
                    // anything was saved, and the listener then receives an empty list.
                    File[] files = f.listFiles();
                    List<TTSData> ttsDataList = new ArrayList<>();

                    if(files != null){
                        for (File file : files) {
                            try {
                                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                                StringBuilder stringBuilder = new StringBuilder();
                                String line = null;
                                // Lines are rejoined with newline characters; line breaks do not
                                // change how Gson parses the JSON.
                                while ( (line = bufferedReader.readLine()) != null ) {
                                    stringBuilder.append(line);
                                    stringBuilder.append('\n');
                                }

                                String json = stringBuilder.toString();

                                TTSData item = new Gson().fromJson(json, TTSData.class);
                                // A file that cannot be read or parsed is reported and skipped,
                                // and one that parses to null is skipped too, so listing carries
                                // on with the remaining files in listFiles order, which is not
                                // sorted.
                                if (item != null) {
                                    ttsDataList.add(item);
                                }

                                bufferedReader.close();
                            }catch (IOException | JsonParseException e){
                                ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentError.setInternalException(e);
                                ReaderManager.reportError(contentError);
                            }
                        }
                    }

                    TTSDataList ttsDataListExternal = new TTSDataList();
                    ttsDataListExternal.setTtsData(ttsDataList);

                    if (listener != null) {
                        listener.deliverContent(ttsDataListExternal);
                    }
                }
            }, "getAllSavedTTS");
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);

            if (listener != null) {
                listener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG));
            }
        }
        return null;
    }

}
