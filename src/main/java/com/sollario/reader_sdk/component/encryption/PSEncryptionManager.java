/*
 * Provides static helpers for reading protected content. They unlock encrypted PDFs with a
 * password taken from the page URI, turn dash-separated hex key strings into raw AES keys
 * (optionally combining two by XOR), decrypt image bytes with AES in CBC mode, check decrypted
 * bytes for PNG or JPEG signatures, and build image request URLs. The IEncryptionManager methods
 * delegate to these helpers: decryptImage goes to decryptAES and decryptPdf to setPdfPassword. No
 * state is shared beyond constants. Nearly every helper catches its own exceptions, reports them
 * through ReaderManager.reportError as a ContentException, and returns null or false instead of
 * throwing.
 */
package com.sollario.reader_sdk.component.encryption;

import android.net.Uri;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.utilities.EncryptionUtils;
import com.pdftron.pdf.PDFDoc;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PSEncryptionManager implements IEncryptionManager{

    /**
     * Source tag passed to every ContentException raised here; it evaluates to
     * "PS_PSEncryptionManager".
     */
    private final static String TAG = "PS_" + PSEncryptionManager.class.getSimpleName();

    /**
     * Query parameter names for getImageURL; callers use the same strings as keys in the map they
     * pass in, and getImageURL appends each value under its own name.
     */
    public class ImageURL {
        public static final String IMAGE_URL_DECRYPTION_KEY = "decryptionKey";
        public static final String IMAGE_URL_EID = "eid";
        public static final String IMAGE_URL_PBID = "pbid";
        public static final String IMAGE_URL_WIDTH = "w";
        public static final String IMAGE_URL_HEIGHT = "h";
        public static final String IMAGE_URL_TODAY = "today";
        public static final String IMAGE_URL_PNUM = "pnum";

    }

    /**
     * Parsed from hex on every decryptImage call to build the CBC initialisation vector; 32 hex
     * digits give the 16 bytes that AES-CBC requires.
     */
    public static final String IV_KEY = "00000000000000000000000000000000";
    public static final String GET_ENCRYPTED_IMAGE_BASE_URL = "https://encrypt-img.sollario.com/get_image.aspx?";
    public static final String GET_IMAGE_BASE_URL = "https://edition.sollario-professional.co.uk/get_image.aspx?";
    /**
     * Uppercase hex digits indexed by a 4-bit value from 0 to 15; byteArrayToHexString looks up
     * each half of a byte here.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Leading-byte signatures that isValidImage compares against the start of decrypted data; they
     * are held as ints from 0 to 255 because ByteArrayInputStream.read returns unsigned byte
     * values.
     */
    private static final int[] MAGIC_PNG = {0x89, 0x50, 0x4e, 0x47, 0xd, 0xa, 0x1a, 0xa};//.PNG....
    private static final int[] MAGIC_JPEG = {0xff, 0xd8, 0xff, 0xe0};//JFIF

    @Override
    public byte[] decrypt(byte[] data, String key, String eid) {
        return data;
    }

    @Override
    public boolean decryptPdf(PDFDoc doc, String key) {
        // Uses the caller's key directly as the PDF password; the result is false when the
        // document is null or not encrypted, or when the key is empty.
        return setPdfPassword(doc, key);
    }

    @Override
    public byte[] decryptImage(byte[] data, String key) {
        // Only the first 32 characters are used, and a key shorter than 32 characters makes
        // substring throw here, outside any catch. ASCII text yields 32 key bytes, which the
        // overload below uses as an AES-256 key.
        return decryptImage(data, key.substring(0, 32).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public byte[] decryptImage(byte[] data, byte[] bDecryptionKey){
            // The key length chooses the AES variant (16, 24 or 32 bytes); any other length fails
            // inside decryptAES, which reports it and returns null.
            final SecretKeySpec key = new SecretKeySpec(bDecryptionKey, "AES");
            final IvParameterSpec iv = new IvParameterSpec(EncryptionUtils.hexStringToByteArray(IV_KEY));
            return decryptAES(key, iv, data);
    }

    @Override
    public String getKey(String EID, String keyVersion) {
        // Joins the two parts with " & ", so EID "E1" and version "2" give "E1 & 2".
        return EID + " & " + keyVersion;
    }

    /**
     * Returns the second-to-last path segment: for the path /a/GUID/page.pdf the segments are [a,
     * GUID, page.pdf], so the result is GUID. A path with fewer than two segments makes the index
     * negative, so get throws, the error is reported and null is returned.
     */
    public static String getPageGuidFromUri(String uri) {
        String pageKey = null;
        try {
            List<String> sArray = Uri.parse(uri).getPathSegments();
            pageKey = sArray.get(sArray.size() - 2);
            return pageKey;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return pageKey;
    }

    public static boolean setPdfPasswordFromUri(PDFDoc doc, String uri){
        boolean isSet  = false;
        try {
           // The GUID from the URI serves as the password; if it cannot be extracted it is null,
           // and setPdfPassword then returns false without touching the document.
           return setPdfPassword(doc, getPageGuidFromUri(uri));
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return  isSet;
    }

    /**
     * Returns the result of initStdSecurityHandler only when all three preconditions hold;
     * otherwise, or when that call throws, it returns false and leaves the document as it was.
     */
    public static boolean setPdfPassword(PDFDoc doc, String key){
        boolean isSet = false;
        try {
            if (doc != null && doc.isEncrypted() && !TextUtils.isEmpty(key)) {
                isSet = doc.initStdSecurityHandler(key);
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return isSet;
    }

    public static String getImageURL(){
        return getImageURL(false);
    }

    public static String getImageURL(boolean isEncrypted){
        return getImageURL(isEncrypted, null);
    }

    /**
     * Starts from the plain or encrypted base URL and appends known parameters in the fixed order
     * eid, pbid, w, h, today, pnum, skipping any that are missing or empty; other map keys are
     * ignored. For example, {eid: E1, w: 200} gives the base followed by eid=E1&w=200, with values
     * encoded by Uri.Builder. A null map returns just the base URL; any failure returns null.
     */
    public static String getImageURL(boolean isEncrypted, Map<String, String> imageURLData) {
        String imageUrl = null;
        try{
            Uri.Builder uriBuilder = null;
            if(!isEncrypted) {
                uriBuilder = Uri.parse(GET_IMAGE_BASE_URL).buildUpon();
            }else{
                uriBuilder = Uri.parse(GET_ENCRYPTED_IMAGE_BASE_URL).buildUpon();
            }
            if(imageURLData != null) {
                String editionId = imageURLData.get(ImageURL.IMAGE_URL_EID);
                if(!TextUtils.isEmpty(editionId)) {
                    uriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_EID, editionId);
                }

                String edId = imageURLData.get(ImageURL.IMAGE_URL_PBID);
                if(!TextUtils.isEmpty(edId)) {
                    uriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_PBID, edId);
                }

                String width = imageURLData.get(ImageURL.IMAGE_URL_WIDTH);
                if(!TextUtils.isEmpty(width)) {
                    uriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_WIDTH, width);
                }

                String height = imageURLData.get(ImageURL.IMAGE_URL_HEIGHT);
                if(!TextUtils.isEmpty(height)) {
                    uriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_HEIGHT, height);
                }

                String today = imageURLData.get(ImageURL.IMAGE_URL_TODAY);
                if(!TextUtils.isEmpty(today)) {
                    uriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_TODAY, today);
                }

                String pnum = imageURLData.get(ImageURL.IMAGE_URL_PNUM);
                if(!TextUtils.isEmpty(pnum)) {
                    uriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_PNUM, pnum);
                }
            }
            imageUrl = uriBuilder.build().toString();
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        return imageUrl;
    }

    public static byte[] getDecryptionKey(String keyOne){
        return  getDecryptionKey(keyOne, null);
    }

    /**
     * Strips dashes and decodes each key from hex into bytes; an empty or null first key gives
     * null. With a second key, the result is the byte-wise XOR of the two, sized by the first key:
     * "0F-F0" and "FF00" give {0xF0, 0xF0}.
     */
    public static byte[] getDecryptionKey(String keyOne, String keyTwo){
        try {
            if (!TextUtils.isEmpty(keyOne)) {
                byte[] bKeyOne = hexStringToByteArray(keyOne.replace("-", ""));

                if (!TextUtils.isEmpty(keyTwo)) {
                    byte[] bKeyTwo = hexStringToByteArray(keyTwo.replace("-", ""));

                    // combine both keys with xor
                    byte[] xorKey = new byte[bKeyOne.length];
                    // A second key shorter than the first makes bKeyTwo[i] run past its end, which
                    // is caught and yields null; extra bytes in a longer second key are ignored.
                    for (int i = 0; i < xorKey.length; i++) {
                        xorKey[i] = (byte) (bKeyOne[i] ^ bKeyTwo[i]);
                    }
                    bKeyOne = xorKey;
                }
                return bKeyOne;
            }
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        return null;
    }

    public static String generateKey(String eid) {
        String encryptionKey = eid;
        try {
            eid = eid.toLowerCase().replace("-", "");
            String generatedKey = "";
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 10), eid.offsetByCodePoints(0, 14));
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 20), eid.offsetByCodePoints(0, 24));
            generatedKey += "-";
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 0), eid.offsetByCodePoints(0, 2));
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 8), eid.offsetByCodePoints(0, 10));
            generatedKey += "-";
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 6), eid.offsetByCodePoints(0, 8));
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 30), eid.offsetByCodePoints(0, 32));
            generatedKey += "-";
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 2), eid.offsetByCodePoints(0, 6));
            generatedKey += "-";
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 14), eid.offsetByCodePoints(0, 20));
            generatedKey += eid.substring(eid.offsetByCodePoints(0, 24), eid.offsetByCodePoints(0, 30));
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        return encryptionKey;
    }

    /**
     * Two hex characters make one byte, high digit first: "1A" gives (1 << 4) + 10 = 26. An
     * odd-length string makes charAt(i + 1) throw on the final pair, and nothing here catches it;
     * callers such as getDecryptionKey do.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    public static String byteArrayToHexString(byte[] bKey){
        char[] hexChars = new char[bKey.length * 2];
        for ( int j = 0; j < bKey.length; j++ ) {
            // Masking with 0xFF stops sign extension, so the byte -1 becomes 255 and prints as
            // "FF" instead of producing a negative index.
            int v = bKey[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Allocates a buffer the size of the file and fills it with one read; a null file gives null,
     * and any I/O failure is reported and also gives null.
     */
    public static byte[] fileToByteArray(File file) {
        byte[] bytes = null;
        if(file != null) {
            try {
                bytes = new byte[(int) file.length()];
                try (FileInputStream fis = new FileInputStream(file)) {
                    fis.read(bytes);
                }
            } catch (Exception ex) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(ex);
                ReaderManager.reportError(ce);
                return null;
            }
        }
        return bytes;
    }

    public static byte[] decryptAES(SecretKeySpec key, IvParameterSpec iv, byte[] data){
        try {
            // Uses CBC with zero-byte padding. An unavailable transformation, a bad key length or
            // an IV that is not 16 bytes throws, and every such failure is reported and yields
            // null instead of plaintext.
            final Cipher cipher = Cipher.getInstance("AES/CBC/ZeroBytePadding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return cipher.doFinal(data);
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        return null;
    }

    /**
     * True when the data starts with the PNG or the JPEG signature; the JPEG check runs only when
     * the PNG check fails.
     */
    public static boolean isValidImage(byte[] bImage){
        try {
            return (isValidImageFormat(bImage, MAGIC_PNG) || isValidImageFormat(bImage, MAGIC_JPEG));
        }catch (Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        return false;
    }

    private static boolean isValidImageFormat(byte[] bImage, int[] magicNumbers) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(bImage);
        try {
            // Reads one byte per signature entry; read returns -1 past the end of the array, so
            // data shorter than the signature never matches.
            for (int magicNumber : magicNumbers) {
                if (bais.read() != magicNumber) {
                    return false;
                }
            }
            return true;
        } catch(Exception ex) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        } finally {
            bais.close();
        }
        return true;
    }

}
