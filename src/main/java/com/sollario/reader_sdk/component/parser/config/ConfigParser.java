/*
 * Builds the top-level PSConfig by handing each known section to its own parser through the parser
 * manager. Reader and articles go to the generic reader parser; page browser, archive, bookmarks,
 * downloads and search go to the generic view parser; defaults go to the defaults parser. Sections
 * that are missing or parse to the wrong type stay unset. Right-to-left layout, the screenshot
 * permission and toast display are then resolved from root-level keys. Exceptions are reported
 * through ReaderManager, and the partly built config is returned.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigDefaults;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.util.PSUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser extends BasicParser< PSConfig>
{
    private static final String TAG = ConfigParser.class.getSimpleName();

    @Override
    public PSConfig parse(Object jsonObject) {
        super.parse(jsonObject);

        try
        {
            IParserManager lParserManager = getParserManager();
            // A new PSConfig is built on each call, and no default is cloned.
            mResult = new PSConfig();

            JSONObject lReader =  mRootJson.optJSONObject("reader");
            if(lReader != null){

                // Reader and articles use the same parser type, but each section gets its own
                // parser instance and its own result object.
                Object lResult =  lParserManager.parse(new ConfigGenericReaderParser(), lReader, null);

                if(lResult instanceof PSConfigGenericReader)
                {
                    mResult.reader = (PSConfigGenericReader)lResult;
                }
            }

            JSONObject lPageBrowser =  mRootJson.optJSONObject("pageBrowser");

            if(lPageBrowser != null){
                Object lResult =  lParserManager.parse(new ConfigGenericViewParser(), lPageBrowser, null);

                if(lResult instanceof PSConfigGenericView)
                {
                    mResult.pageBrowser = (PSConfigGenericView) lResult;
                }
            }

            JSONObject lArchive =  mRootJson.optJSONObject("archive");

            if(lArchive != null){

                Object lResult =  lParserManager.parse(new ConfigGenericViewParser(), lArchive, null);

                if(lResult instanceof PSConfigGenericView)
                {
                    mResult.archive = (PSConfigGenericView) lResult;
                }
            }

            JSONObject lBookmarks =  mRootJson.optJSONObject("bookmarks");

            if(lBookmarks != null){

                Object lResult =  lParserManager.parse(new ConfigGenericViewParser(), lBookmarks, null);

                if(lResult instanceof PSConfigGenericView)
                {
                    mResult.bookmarks = (PSConfigGenericView) lResult;
                }
            }

            JSONObject lDownloads =  mRootJson.optJSONObject("downloads");

            if(lDownloads != null){

                Object lResult =  lParserManager.parse(new ConfigGenericViewParser(), lDownloads, null);

                if(lResult instanceof PSConfigGenericView)
                {
                    mResult.downloads = (PSConfigGenericView) lResult;
                }
            }

            JSONObject lSearch =  mRootJson.optJSONObject("search");

            if(lSearch != null){

                Object lResult =  lParserManager.parse(new ConfigGenericViewParser(), lSearch, null);

                if(lResult instanceof PSConfigGenericView)
                {
                    mResult.search = (PSConfigGenericView) lResult;
                }
            }

            JSONObject lArticleSettings =  mRootJson.optJSONObject("articles");

            if(lArticleSettings != null){
                Object lResult =  lParserManager.parse(new ConfigGenericReaderParser(), lArticleSettings, null);

                if(lResult instanceof PSConfigGenericReader)
                {
                    mResult.articles = (PSConfigGenericReader)lResult;
                }
            }

            JSONObject lDefaults =  mRootJson.optJSONObject("defaults");

            if(lDefaults != null){
                Object lResult =  lParserManager.parse(new ConfigDefaultsParser(), lDefaults, null);

                if(lResult instanceof PSConfigDefaults)
                {
                    mResult.defaults = (PSConfigDefaults)lResult;
                }
            }

            boolean lVal = false;
            try
            {
                // getBoolean throws when the key is missing or holds anything other than a boolean
                // or the strings true or false. That throw moves control into the fallback below.
                lVal = mRootJson.getBoolean("isRightToLeft");
            } catch (JSONException ex)
            {
                //--------------------------------------------------------------
                //If we cant get the value from config, check "should assume system"
                //--------------------------------------------------------------

                String lRuleMode = mRootJson.optString("isRightToLeft");

                // Example: "system" takes the app's is_right_to_left resource flag. A missing key,
                // or any other string such as "auto", uses the reader manager's current mode.
                if("system".equalsIgnoreCase(lRuleMode))
                {
                    lVal = mReaderManager.getApplicationContext().getResources().getBoolean(R.bool.is_right_to_left);
                } else {
                    lVal = mReaderManager.isRightToLeftMode();
                }

            } finally
            {
                // The finally block runs on both paths. It also runs if the fallback itself
                // throws, in which case false is stored and the exception goes on to the outer
                // catch.
                mResult.isRightToLeft = lVal;
            }

            lVal = false;
            try
            {
                // Screenshots default to off, and a present key whose value is not a boolean also
                // reads as false.
                if(mRootJson.has("allowScreenShots"))
                {
                    lVal = mRootJson.optBoolean("allowScreenShots");
                }

                // Debug builds always allow screenshots, whatever the config says.
                if(PSUtils.isDebug())
                {
                    lVal = true;
                }

            }
            catch (Exception ex)
            {
                // The error is reported here so that setAllowScreenshots below still runs with the
                // value found so far.
                ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                lContentException.setInternalException(ex);
                ReaderManager.reportError(lContentException);
            }

            mResult.setAllowScreenshots(lVal);

            // Toasts default to on when the key is missing.
            mResult.showToasts = mRootJson.optBoolean("showToasts", true);




        } catch (Exception ex) {
            ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            lContentException.setInternalException(ex);
            ReaderManager.reportError(lContentException);
        }

        return mResult;
    }
}
