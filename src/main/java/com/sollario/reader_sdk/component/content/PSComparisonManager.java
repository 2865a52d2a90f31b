/*
 * Refreshes a caller's list of editions with the copies stored in the local database and hands
 * that same list back through a listener. compareEditions gathers the edition ids and asks the
 * content manager for the stored editions. On success it passes both lists to
 * handleDownloadedEditions, which merges each stored edition into the caller's edition that has
 * the same edition GUID. Every path that reaches the listener delivers the caller's own list,
 * merged or not, and exceptions are reported through ReaderManager.reportError instead of being
 * thrown.
 */
package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import java.util.ArrayList;
import java.util.List;

public class PSComparisonManager implements IComparisonManager {

    private static final String TAG = "PS_" + PSComparisonManager.class.getSimpleName();
    /**
     * Stays null if ReaderManager.getInstance throws in the constructor; compareEditions then
     * fails on first use, reports the error and never calls the listener.
     */
    protected ReaderManager mReaderManager;

    public PSComparisonManager() {
        try {
            mReaderManager = ReaderManager.getInstance();
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public void compareEditions(final List<ReaderEdition> list, final IContentManager.IContentListListener listener) {
        try {
            // A null or empty list skips the database query and is delivered back as it is, so the
            // listener can receive null.
            if (list != null && list.size() > 0) {
                List<String> longList = new ArrayList<>(list.size());
                for (ReaderEdition item : list) {
                    longList.add(item.getId());
                }

                // Ids are passed in the same order as the editions; if the query fails, the failed
                // callback below delivers the original list unmerged, so the caller still gets a
                // result.
                mReaderManager.getContentManager().getEditionListFromDb(longList, null, new IContentManager.IContentListListener<List<IContent>>() {
                    @Override
                    public void deliverContent(List<IContent> after) {
                        try {
                            handleDownloadedEditions(list, after, listener);
                        } catch (Exception e) {
                            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentError.setInternalException(e);
                            ReaderManager.reportError(contentError);
                        }
                    }

                    @Override
                    public void failed(ContentException e) {
                        try {
                            if (listener != null) {
                                listener.deliverContent(list);
                            }
                        } catch (Exception e2) {
                            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentError.setInternalException(e2);
                            ReaderManager.reportError(contentError);
                        }
                    }
                });
            } else if (listener != null) {
                listener.deliverContent(list);
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    /**
     * Mutates both lists: editions in list are merged in place, and matched entries are removed
     * from after. Example: list holds editions with GUIDs "a1" and "B2", and after holds one with
     * "b2"; "a1" finds no match, "B2" matches ignoring case and is merged, the stored entry is
     * removed, after becomes empty and the outer loop stops early. Each stored edition merges into
     * at most one caller edition, the first with a matching GUID.
     */
    protected void handleDownloadedEditions(final List<ReaderEdition> list, final List<IContent> after, final IContentManager.IContentListListener listener) {
        try {
            if (after != null && after.size() > 0) {
                for (ReaderEdition item : list) {
                    for (IContent afterContent : after) {
                        if (afterContent instanceof ReaderEdition) {
                            ReaderEdition afterItem = (ReaderEdition)afterContent;
                            // A null edition GUID on a caller's edition throws here; the catch
                            // reports it and the listener is not called.
                            if (item.getEditionGuid().equalsIgnoreCase(afterItem.getEditionGuid())) {
                                item.mergeWith(afterItem);
                                // The removal during the for-each is followed at once by break, so
                                // the iterator over after is never advanced after the list
                                // changes.
                                after.remove(afterContent);
                                break;
                            }
                        }
                    }

                    if (after.isEmpty()) {
                        break;
                    }
                }
            }

            if (listener != null) {
                listener.deliverContent(list);
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }
}
