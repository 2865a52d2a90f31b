package com.sollario.reader_sdk.component.encryption;

import com.pdftron.pdf.PDFDoc;

/**
 * Decrypts edition content (pages, images, PDFs) with the keys the content supplies.
 */
public interface IEncryptionManager {
    byte[] decrypt(byte[] data, String key, String eid);

    boolean decryptPdf(PDFDoc doc, String key);

    byte[] decryptImage(byte[] data, String key);

    byte[] decryptImage(byte[] data, byte[] bDecryptionKey);

    String getKey(String EID, String keyVersion);
}
