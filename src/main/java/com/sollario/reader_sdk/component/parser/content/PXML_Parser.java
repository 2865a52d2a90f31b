/*
 * Converts an XML document of <items> holding <itemData> entries into a list of MediaObject,
 * stamping each with the four identifiers given to the constructor. parse(Object) lets BasicParser
 * prepare mXmlString, and parse(String) sets up a pull parser without namespace processing.
 * readFeed then walks the children of <items>, and readEntry builds one object per <itemData> from
 * its child elements. The small read helpers each leave the parser on their element's end tag,
 * which is what keeps both loops in step. A malformed entry is reported and dropped while the rest
 * of the feed carries on. AtexObject is a separate flat record that serialises to and from JSON.
 */
package com.sollario.reader_sdk.component.parser.content;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.util.PSUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PXML_Parser extends BasicParser<List<MediaObject>> {

    private static final String TAG = PXML_Parser.class.getSimpleName();
    // We don't use namespaces
    private static final String namespace = null;

    /**
     * These four values are fixed per parser instance and passed unchanged into every MediaObject
     * that readEntry builds, so all entries from one parser carry the same identifiers.
     */
    private String eid = null;
    private String eName = null;
    private String pid = null;
    private String pubName = null;


    public PXML_Parser(String eid, String eName, String pid, String pubName) {
        this.eid = eid;
        this.eName = eName;
        this.pid = pid;
        this.pubName = pubName;
    }

    /**
     * Returns null only when parse(String) throws an XmlPullParserException or IOException, which
     * can happen while creating the parser or finding the first tag. Errors further in are caught
     * by readFeed and give a list that may be empty instead.
     */
    @Override
    public List<MediaObject> parse(Object data) {

        super.parse(data);

        try {
            return parse(mXmlString);
        } catch (XmlPullParserException | IOException e) {
            ContentException psException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            psException.setInternalException(e);
            ReaderManager.reportError(psException);
        }

        return null;

    }

    /**
     * nextTag skips whitespace up to the first start tag and throws if other content comes first.
     * readFeed then requires that tag to be <items>.
     */
    public List<MediaObject> parse(String xmlString) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        // With namespace processing off, a prefixed tag such as <x:type> keeps its full name and
        // so does not match "type" in readEntry.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xmlString));
        parser.nextTag();
        return readFeed(parser);
    }

    private List<MediaObject> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {

        List<MediaObject> averts = new ArrayList<>();

        try {
            // Passing null as the namespace means only the event type and name are checked. A root
            // other than <items> throws here, the catch below reports it, and the empty list is
            // returned.
            parser.require(XmlPullParser.START_TAG, namespace, "items");
            // The loop ends at the first END_TAG seen at this level, which is </items>. It can
            // only work this way because readEntry and skip each consume a whole child through its
            // own end tag; whitespace and text between children are passed over by the continue.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                // Starts by looking for the itemData tag
                if (name.equals("itemData")) {
                    MediaObject av = readEntry(parser);
                    // readEntry returns null for an entry it could not read, so a bad entry
                    // shortens the list instead of ending it.
                    if (av != null) {
                        averts.add(av);
                    }
                } else {
                    skip(parser);
                }
            }
        } catch (Exception e) {
            // Any exception that escapes readEntry, including one thrown during its recovery loop,
            // ends the walk here, but the entries gathered so far are still returned.
            ContentException psException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            psException.setInternalException(e);
            ReaderManager.reportError(psException);
        }
        return averts;
    }

    /**
     * Builds one MediaObject from the children of the current <itemData>. Unknown children are
     * skipped, and a repeated child overwrites the earlier value. If any child cannot be read, the
     * error is reported and null is returned; either way the parser ends on </itemData>, as
     * readFeed's loop needs.
     */
    private MediaObject readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {

        // Depth is taken on the start tag because XmlPullParser gives an element's end tag the
        // same depth. The recovery loop below uses this to find </itemData>.
        int entryDepth = parser.getDepth();
        try {
            parser.require(XmlPullParser.START_TAG, namespace, "itemData");

            // type, file, fileExt, source and target stay null when their element is absent, and
            // the numbers stay 0. The other text fields start as "", which lets id3title.length()
            // below run even when there is no id3_title element.
            String type = null;
            double xpos = 0;
            double ypos = 0;
            double width = 0;
            double height = 0;

            String file = null;
            String fileExt = null;
            String source = null;
            String target = null;
            String id3title = "";
            String id3artist = "";
            String id3album = "";
            String desc = "";
            String tracking = "";
            String bgcolor = "";
            String bgalpha = "";
            String bordercolor = "";
            String borderalpha = "";
            boolean border = false;


            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("type")) {
                    type = readType(parser);
                } else if (name.equals("xpos")) {
                    xpos = readXpos(parser);
                } else if (name.equals("ypos")) {
                    ypos = readYpos(parser);
                } else if (name.equals("width")) {
                    width = readWidth(parser);
                } else if (name.equals("height")) {
                    height = readHeight(parser);
                } else if (name.equals("file")) {
                    file = readFile(parser);
                } else if (name.equals("fileExt")) {
                    fileExt = readFileExt(parser);
                } else if (name.equals("source")) {
                    source = readSource(parser);
                } else if (name.equals("target")) {
                    target = readTarget(parser);
                } else if (name.equals("id3_title")) {
                    id3title = readID3Title(parser);
                } else if (name.equals("id3_artist")) {
                    id3artist = readID3Artist(parser);
                } else if (name.equals("id3_album")) {
                    id3album = readID3Album(parser);
                } else if (name.equals("desc")) {
                    desc = readDesc(parser);
                } else if (name.equals("tracking")) {
                    tracking = readTracking(parser);
                } else if (name.equals("bgColour")) {
                    bgcolor = readBgColour(parser);
                } else if (name.equals("bgAlpha")) {
                    bgalpha = readBgAlpha(parser);
                } else if (name.equals("borderColour")) {
                    bordercolor = readBorderColour(parser);
                } else if (name.equals("borderAlpha")) {
                    borderalpha = readBorderAlpha(parser);
                } else if (name.equalsIgnoreCase("border")) {
                    border = readBorder(parser);
                } else if (name.equalsIgnoreCase("param1")) {
                    // param1 becomes the target only when no non-empty target has been read yet
                    // and the type already read is video or vimeo, in any case, so element order
                    // matters. Example: <type>vimeo</type><param1>123</param1> sets target to
                    // "123". The same two in the reverse order skip param1, because type is still
                    // null, and a <target> that comes later overwrites it.
                    if (TextUtils.isEmpty(target) && ("video".equalsIgnoreCase(type) || "vimeo".equalsIgnoreCase(type))) {
                        target = readParam1(parser);
                    } else {
                        skip(parser);
                    }
                } else {
                    skip(parser);
                }
            }
            // The boolean argument is true exactly when id3_title held non-empty text:
            // <id3_title>Song</id3_title> gives true, while a missing or empty element gives
            // false. The last argument is always false here.
            return new MediaObject(type, xpos, ypos, width, height, file, fileExt, source, target, eid, eName, pid, pubName, id3artist, id3title, id3album, desc, (id3title.length() > 0), tracking, bgcolor, bgalpha, bordercolor, borderalpha, border, false);
        } catch (Exception e) {
            ContentException psException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            psException.setInternalException(e);
            ReaderManager.reportError(psException);
            // Move on to this entry's closing tag so that readFeed carries on with the next entry.
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == entryDepth)
                    && parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                parser.next();
            }
        }
        // Reached only through the catch above.
        return null;
    }

    /**
     * Each single-value reader below follows this pattern: check the start tag, take the text
     * through readText, then check that the parser sits on the matching end tag. A mismatch
     * throws, and readEntry drops the whole entry.
     */
    private String readType(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "type");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "type");
        return title;
    }

    /**
     * Reads through readDouble, so empty or non-numeric content throws NumberFormatException and
     * drops the entry instead of leaving xpos at 0. The same holds for ypos, width and height.
     */
    private double readXpos(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "xpos");
        double pos = readDouble(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "xpos");
        return pos;
    }

    private double readYpos(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "ypos");
        double pos = readDouble(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "ypos");
        return pos;
    }

    private double readWidth(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "width");
        double width = readDouble(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "width");
        return width;
    }

    private double readHeight(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "height");
        double height = readDouble(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "height");
        return height;
    }

    private String readFile(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "file");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "file");
        return title;
    }

    private String readTarget(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "target");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "target");
        return title;
    }

    private String readDesc(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "desc");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "desc");
        return title;
    }

    private String readSource(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "source");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "source");
        return title;
    }

    private String readFileExt(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "fileExt");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "fileExt");
        return title;
    }

    // Read title
    private String readID3Title(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "id3_title");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "id3_title");
        return title;
    }

    // Read artist
    private String readID3Artist(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "id3_artist");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "id3_artist");
        return title;
    }

    private String readID3Album(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "id3_album");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "id3_album");
        return title;
    }

    private String readTracking(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "tracking");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "tracking");
        return title;
    }

    private String readBgColour(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "bgColour");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "bgColour");
        return title;
    }

    private String readBgAlpha(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "bgAlpha");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "bgAlpha");
        return title;
    }

    private String readBorderColour(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "borderColour");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "borderColour");
        return title;
    }

    private String readBorderAlpha(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "borderAlpha");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "borderAlpha");
        return title;
    }

    private boolean readBorder(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "border");
        String text = readText(parser);
        // Boolean.parseBoolean gives true only for "true", ignoring case. So "1", "yes" or an
        // empty element all give false.
        boolean border = Boolean.parseBoolean(text);
        parser.require(XmlPullParser.END_TAG, namespace, "border");
        return border;
    }

    /**
     * Example: <width>320.5</width> gives 320.5 and leaves the parser on </width>.
     * Double.parseDouble ignores surrounding whitespace, so " 12 " gives 12.0, but an empty
     * element leaves the string as "" and throws NumberFormatException.
     */
    private double readDouble(XmlPullParser parser) throws IOException, XmlPullParserException {
        String width = "";
        if (parser.next() == XmlPullParser.TEXT) {
            width = parser.getText();
            parser.nextTag();
        }
        return Double.parseDouble(width);
    }

    /**
     * For an empty element, next() already lands on its END_TAG, so "" is returned without moving
     * further. When text is present, nextTag steps past it, and if a child element follows instead
     * of the end tag, the caller's end-tag check fails. An element holding only a child element
     * also yields "" with the parser on that child's start tag.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    private String readParam1(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "param1");
        String params = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "param1");
        return params;
    }

    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            // Callers reach skip only on a START_TAG. Like other errors, this exception is caught
            // by readEntry or readFeed.
            throw new IllegalStateException();
        }
        // Counting nested tags stops on the matching end tag. Trace for <a><b/></a> starting on
        // <a>: depth 1, <b> raises it to 2, </b> lowers it to 1, </a> lowers it to 0 and the loop
        // ends there. Text events leave the count unchanged.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Flat record that round-trips through JSON: toString writes each field under a fixed key, and
     * fromString reads the same keys back. The colour fields are stored under bgColor and
     * borderColor, spelled differently from the field names, and both methods use those same keys.
     */
    public static class AtexObject {
        public boolean readyToRender = false;
        public String bitmapFile;
        public int pnum;
        public String type;
        public double xpos;
        public double ypos;
        public double width;
        public double height;

        public String file;
        public String fileExt;
        public String source;
        public String target;

        public String eid;
        public String eName;
        public String pid;
        public String pubName;
        public String advertiserName;
        public String advertiserID;
        public String advertType;
        public String desc;
        public boolean isAdvert = false;
        public String tracking;
        public String bgColour;
        public String bgAlpha;
        public String borderColour;
        public String borderAlpha;
        public boolean border;
        public boolean downloadedAsync = false;

        /**
         * Used by fromString, which then fills the fields one at a time.
         */
        private AtexObject() {
            // Empty constructor
        }

        private AtexObject(String type, double xpos, double ypos, double width, double height, String file, String fileExt, String source, String target, String eid,
                           String eName, String pid, String pubName, String advertiserName, String advertiserID, String advertType, String desc, boolean isAdvert,
                           String tracking, String bgColour, String bgAlpha, String borderColour, String borderAlpha, boolean border, boolean downloadedAsync) {
            this.type = type;
            this.xpos = xpos;
            this.ypos = ypos;
            this.width = width;
            this.height = height;

            this.file = file;
            this.fileExt = fileExt;
            this.source = source;
            this.target = target;

            this.eid = eid;
            this.eName = eName;
            this.pid = pid;
            this.pubName = pubName;
            this.advertiserName = advertiserName;
            this.advertiserID = advertiserID;
            this.advertType = advertType;
            this.desc = desc;
            this.isAdvert = isAdvert;
            this.tracking = tracking;
            this.bgColour = bgColour;
            this.bgAlpha = bgAlpha;
            this.borderColour = borderColour;
            this.borderAlpha = borderAlpha;
            this.border = border;
            this.downloadedAsync = downloadedAsync;
        }

        /**
         * Returns null when the text is not valid JSON, logging it only when PSUtils.isDebug() is
         * true. Otherwise missing keys fall back to "" for strings, 0 for pnum and false for
         * booleans, so a string field that was null when written comes back as "" rather than
         * null.
         */
        public static AtexObject fromString(String json) {
            try {

                AtexObject obj = new AtexObject();
                JSONObject jsonObject = new JSONObject(json);

                obj.readyToRender = jsonObject.optBoolean("readyToRender");
                obj.bitmapFile = jsonObject.optString("bitmapFile");
                // optInt also accepts a number stored as text, so "4" gives 4.
                obj.pnum = jsonObject.optInt("pnum");

                obj.type = jsonObject.optString("type");
                // Positions and sizes are read with optDouble, as toString writes doubles.
                // Example: 12.7 written out comes back as 12.7.
                obj.xpos = jsonObject.optDouble("xpos", 0);
                obj.ypos = jsonObject.optDouble("ypos", 0);
                obj.width = jsonObject.optDouble("width", 0);
                obj.height = jsonObject.optDouble("height", 0);

                obj.file = jsonObject.optString("file");
                obj.fileExt = jsonObject.optString("fileExt");
                obj.source = jsonObject.optString("source");
                obj.target = jsonObject.optString("target");
                obj.desc = jsonObject.optString("desc");

                obj.eid = jsonObject.optString("eid");
                obj.eName = jsonObject.optString("eName");
                obj.pid = jsonObject.optString("pid");
                obj.pubName = jsonObject.optString("pubName");
                obj.advertiserName = jsonObject.optString("advertiserName");
                obj.advertiserID = jsonObject.optString("advertiserID");
                obj.advertType = jsonObject.optString("advertType");
                obj.isAdvert = jsonObject.optBoolean("isAdvert");
                obj.tracking = jsonObject.optString("tracking");
                obj.bgAlpha = jsonObject.optString("bgAlpha");
                obj.bgColour = jsonObject.optString("bgColor");

                obj.borderAlpha = jsonObject.optString("borderAlpha");
                obj.borderColour = jsonObject.optString("borderColor");

                obj.border = jsonObject.optBoolean("border");
                obj.downloadedAsync = jsonObject.optBoolean("downloadedAsync");

                return obj;
            } catch (Exception e) {
                if (PSUtils.isDebug()) {
                    Log.w(PXML_Parser.class.getName(), "Error with json [" + json + "]");
                }
            }
            return null;
        }

        /**
         * JSONObject.put with a null value removes the key instead of storing it. A null type is
         * therefore left out here, and fromString reads it back as "".
         */
        @Override
        public String toString() {
            JSONObject json = new JSONObject();

            try {

                json.put("readyToRender", readyToRender);
                json.put("bitmapFile", bitmapFile);
                json.put("pnum", pnum);

                json.put("type", type);
                // put with a double throws JSONException for NaN or infinity. The catch below then
                // reports it, and the returned text holds only the keys put before that point, so
                // a NaN xpos loses xpos and every key after it.
                json.put("xpos", xpos);
                json.put("ypos", ypos);
                json.put("width", width);
                json.put("height", height);

                json.put("file", file);
                json.put("fileExt", fileExt);
                json.put("source", source);
                json.put("target", target);
                json.put("desc", desc);

                json.put("eid", eid);
                json.put("eName", eName);
                json.put("pid", pid);
                json.put("pubName", pubName);
                json.put("advertiserName", advertiserName);
                json.put("advertiserID", advertiserID);
                json.put("advertType", advertType);
                json.put("isAdvert", isAdvert);
                if (tracking != null) {
                    json.put("tracking", tracking);
                }

                if (bgColour != null) {
                    json.put("bgColor", bgColour);
                }
                if (bgAlpha != null) {
                    json.put("bgAlpha", bgAlpha);
                }

                if (borderColour != null) {
                    json.put("borderColor", borderColour);
                }
                if (borderAlpha != null) {
                    json.put("borderAlpha", borderAlpha);
                }

                json.put("border", border);

                json.put("downloadedAsync", downloadedAsync);
            } catch (JSONException e) {
                ContentException psException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                psException.setInternalException(e);
                ReaderManager.reportError(psException);
            }
            return json.toString();
        }

    }
}
