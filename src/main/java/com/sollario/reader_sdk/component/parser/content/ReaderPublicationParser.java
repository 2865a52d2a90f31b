/*
 * Builds a ReaderPublication from either an array of editions or a publication JSON object. The id
 * starts as the guid used for the request. An array is handed whole to a ListParser of
 * ReaderEditionParser, seeded with that guid, to fill the editions. An object supplies names,
 * dates, status flags and the latest edition guid, with guids lowercased. Editions default to an
 * empty list, and any failure is reported while the partly built publication is still returned.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.ListParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Processes publication response & builds a {@link ReaderPublication} object
 *
 */
public class ReaderPublicationParser extends BasicParser<ReaderPublication> {
    private final static String TAG = ReaderPublicationParser.class.getSimpleName();

    private String mPublicationGuid;

    public ReaderPublicationParser(String publicationGuid){
        mPublicationGuid = publicationGuid;
    }

    @Override
    public ReaderPublication parse(Object content, int position) {
        super.parse(content, position);
        mResult = new ReaderPublication();
        try {
            // A provisional id, kept unless the JSON object supplies publicationGuid.
            mResult.setId(mPublicationGuid);        //Set to one we used for call

            //Parse all of the editions...
            int length = 0;
            // Only array content carries editions; object content or an empty array ends up with
            // an empty list instead of null.
            if (mRootArray != null){
                length = mRootArray.length();
            }
            if (length > 0){
                // The original content is passed on, and each item is parsed with an empty edition
                // guid and this publication guid; a non-List result also falls back to an empty
                // list.
                Object result = getParserManager().parse(new ListParser(new ReaderEditionParser("", mPublicationGuid)), content, null);
                if (result instanceof List<?>) {
                    List<ReaderEdition> editions = (List<ReaderEdition>) result;
                    mResult.setEditions(editions);
                }else{
                    mResult.setEditions(new ArrayList<ReaderEdition>());
                }
            }else{
                mResult.setEditions(new ArrayList<ReaderEdition>());
            }

            //Parse Publication information...
            if (mRootJson != null) {
                //Set base information...
                String publicationName = mRootJson.optString("publicationName", mRootJson.optString("publication"));
                mResult.setName(publicationName);
                String displayName = mRootJson.optString("zoneDisplayName", mResult.getName());
                mResult.setDisplayName(displayName);
                // A JSON publicationGuid overrides the request guid, and either is lowercased:
                // "ABC-1" becomes "abc-1".
                String id = mRootJson.optString("publicationGuid", mResult.getId());
                id = id.toLowerCase();
                mResult.setId(id);
                mResult.setPublishDate(mRootJson.optString("publishDate"));
                mResult.setProcessedDate(mRootJson.optString("processedDate"));
                mResult.setLastModified(mRootJson.optString("lastModified"));
                mResult.setIsLive(mRootJson.optBoolean("isLive"));
                mResult.setHasProcessed(mRootJson.optBoolean("hasProcessed"));

                // Defaults to an empty string, so lowercasing cannot meet null.
                String guid = mRootJson.optString("editionGuid", "");
                guid = guid.toLowerCase();
                mResult.setLatestEditionGuid(guid);
            }

        } catch (Exception exception) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(exception);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }
}
