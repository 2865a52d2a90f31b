/*
 * Builds a ReaderEdition from an edition JSON object, merging JSON values with externally supplied
 * guids, url, storage location, key and cache/zip flags. parse fills the edition's scalar fields
 * first, then its sections and, unless disabled, its pages. Sections go through
 * ReaderSectionParser and pages through a ListParser wrapping ReaderPageParser, both run via the
 * parser manager. The page parsers are seeded with this edition's publication id, edition guid and
 * encryption flag, so those must be resolved before pages are parsed. Finally the page count is
 * taken from JSON or from the parsed page list. Failures in sections or pages are reported but do
 * not stop the rest.
 */
package com.sollario.reader_sdk.component.parser.content;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.parser.ListParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class ReaderEditionParser extends BasicParser<ReaderEdition> {
    protected static final String TAG = ReaderEditionParser.class.getSimpleName();


    // NOTE: "Z" is as opposed to "z"
    public static final String LAST_MODIFIED_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Set to false through setParsePages to skip building the page list; the JSON pageCount is
     * still read afterwards.
     */
    private boolean mParsePages = true;

    /**
     * The pattern matches Z as literal text, so no zone is read from the string; each constructor
     * sets this formatter to GMT so timestamps are taken as UTC.
     */
    private SimpleDateFormat mLastModifiedFormatter = new SimpleDateFormat(LAST_MODIFIED_PATTERN, Locale.getDefault());
    private String mExtEditionGuid;
    private String mExtPublicationGuid;
    private String mExtUrl;
    private String mExtContentLocation;
    private String mExtFileName;
    private String mExtKey;
    private String mExtContentType;
    private boolean mExtIsFromCache;
    private boolean mExtIsFromZip;

    public ReaderEditionParser(String editionGuid){
        mLastModifiedFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        mExtEditionGuid = editionGuid;
    }

    public ReaderEditionParser(String editionGuid, String publicationGuid){
        mLastModifiedFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        mExtEditionGuid = editionGuid;
        mExtPublicationGuid = publicationGuid;
    }

    /**
     * Takes the guid, url, content dir, file name, key and cache/zip flags from the feed; the
     * publication guid stays null, so only a JSON publicationGuid can supply it.
     */
    public ReaderEditionParser(Feed feed){
        mLastModifiedFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        init(feed);
    }

    private void init(Feed feed){
        mExtEditionGuid = feed.getId();
        mExtUrl = feed.getUrl();
        mExtContentLocation = feed.getContentDir();
        mExtFileName = feed.getFileName();
        mExtKey = feed.getKey();
        mExtIsFromCache = feed.isFromCache();
        mExtIsFromZip = feed.isFromZip();
    }

    public void setParsePages(boolean parsePages){
        mParsePages = parsePages;
    }

    @Override
    public ReaderEdition parse(Object content){
        // -1 stands for "no list position".
        return parse(content, -1);
    }

    @Override
    public ReaderEdition parse(Object content, int position) {
        super.parse(content, position);
        try {
            mResult = new ReaderEdition();

            IParserManager parserManager = getParserManager();

            // Nested fallback: "isencrypted" wins, else "hasEncryption", else false.
            mResult.setIsEncrypted(mRootJson.optBoolean("isencrypted", mRootJson.optBoolean("hasEncryption", false)));
            mResult.setPublicationName(mRootJson.optString("publicationName", mRootJson.optString("publication")));
            // The publication guid passed to the constructor is used only when JSON lacks
            // publicationGuid.
            mResult.setPublicationId(mRootJson.optString("publicationGuid", mExtPublicationGuid));
            String editionName = (String) parseValue(mRootJson.optString("editionName", mRootJson.optString("name")));
            mResult.setName(editionName);
            // Defaults to the edition name resolved just above.
            String displayName = (String) parseValue(mRootJson.optString("displayName", mResult.getName()));
            mResult.setDisplayName(displayName);
            String date = (String) parseValue(mRootJson.optString("date"));
            mResult.setDate(date);
            String lastModifiedString = (String) parseValue(mRootJson.optString("lastmodified"));
            mResult.setLastModifiedString(lastModifiedString);
            try {
                // An empty string leaves lastModified unset; otherwise the text is turned into
                // epoch milliseconds. A malformed value only logs a warning, and the raw string
                // set above is kept either way.
                if (!TextUtils.isEmpty(lastModifiedString)) {
                    Date lastModified = mLastModifiedFormatter.parse(lastModifiedString);
                    mResult.setLastModified(lastModified.getTime());
                }
            } catch (ParseException exception) {
                Log.w(TAG, "Error - Unable to parse [" + lastModifiedString + "]");
            }
            mResult.setEditionGuid(mRootJson.optString("editionGuid", mRootJson.optString("editionguid")));
            if (TextUtils.isEmpty(mResult.getId())){
                mResult.setEditionGuid(mExtEditionGuid);
            }
            // The external values from the feed or constructor are passed through parseValue like
            // the JSON ones.
            String url = (String) parseValue(mExtUrl);
            mResult.setUrl(url);
            String contentLocation = (String) parseValue(mExtContentLocation);
            mResult.setContentDir(contentLocation);
            String fileName = (String) parseValue(mExtFileName);
            mResult.setFileName(fileName);
            String key = (String) parseValue(mExtKey);
            mResult.setKey(key);
            String zipUrl = mRootJson.optString("andZipUrl");
            zipUrl = (String) parseValue(zipUrl);
            mResult.setZipUrl(zipUrl);
            if (mEndpointManager != null) {
                // The endpoint manager receives the edition as filled in so far, so this call
                // stays after the guids and location fields are set.
                mResult.setPopupListUrl(mEndpointManager.getPopupListEndpoint(mResult).toString());
            }
            mResult.setIsFromCache(mExtIsFromCache);
            mResult.setIsFromZip(mExtIsFromZip);
            //Parse sections...
            ReaderSectionParser sectionParser = new ReaderSectionParser();
            try {
                // A missing "sections" array throws JSONException, which is ignored and leaves
                // sections unset; any other failure is reported, and parsing continues with pages.
                List<ReaderSection> sections = parserManager.parse(sectionParser, mRootJson.getJSONArray("sections"), null);
                mResult.setSections(sections);
            } catch (JSONException e) {
            } catch (Exception exception) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(exception);
                ReaderManager.reportError(contentException);
            }


            if (mParsePages) {
                //Parse Pages
                try {
                    List<ReaderPage> pages = null;
                    JSONArray rootPages = mRootJson.getJSONArray("pages");
                    // Each page parser is seeded from this edition's resolved publication id,
                    // edition guid and encryption flag; the result is stored only when it comes
                    // back as a List.
                    Object result = getParserManager().parse(new ListParser(new ReaderPageParser(mResult.getPublicationId(), mResult.getEditionGuid(), mExtIsFromCache, mExtIsFromZip, mResult.isEncrypted())), rootPages, null);
                    if (result instanceof List<?>) {
                        pages = (List<ReaderPage>) result;
                        mResult.setPages(pages);
                    }
                } catch (JSONException e) {
                } catch (Exception exception) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(exception);
                    ReaderManager.reportError(contentException);
                }
            }else{
                Log.d(TAG, "Skipping parsing of pages...");
            }

            //Page Count
            String pageCount = mRootJson.optString((String) parseValue("pageCount"));
            // "pageCount": "12" gives 12. A non-numeric value throws, the outer handler reports
            // it, and the edition is returned without a count. When the key is empty, the number
            // of parsed pages is used: 3 pages give 3. With page parsing off or no pages array,
            // the count stays unset.
            if (!TextUtils.isEmpty(pageCount)) {
                mResult.setPageCount(Integer.parseInt(pageCount));
            }else{
                //Fall back to the number of parsed pages when pageCount is missing
                if (mResult.getPages() != null) {
                    mResult.setPageCount(mResult.getPages().size());
                }
            }
        }catch (Exception exception) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(exception);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }


}
