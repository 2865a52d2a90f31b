package com.sollario.httputils.filemanager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip file into a folder, reporting the file count and progress to a listener.
 * Only entries under subFolder (inside the zip; "" for all) are extracted, with that prefix removed.
 */
public class PS_UnZipper {

    public interface PS_UnZipListener {
        void progressBarUpdate(int progress);

        void progressBarMax(int max);

        void setTotal(int total);

        void setCurrent(int current);

        void finishedSuccessfully();

        void unZipError(Exception e);
    }

    private final String mSubFolder;
    private final String mZipFile;
    private final String mDestination;
    private final PS_UnZipListener mListener;

    public PS_UnZipper(String subFolder, String zipFile, String destination, PS_UnZipListener listener) {
        mSubFolder = subFolder == null ? "" : subFolder;
        mZipFile = zipFile;
        mDestination = destination;
        mListener = listener;
    }

    public void unzip() {
        try {
            File dest = new File(mDestination);
            if (!dest.exists() && !dest.mkdirs()) throw new IOException("Cannot create " + mDestination);
            String destRoot = dest.getCanonicalPath() + File.separator;
            int total;
            try (ZipFile zf = new ZipFile(mZipFile)) {
                total = zf.size();
            }
            mListener.setTotal(total);
            mListener.progressBarMax(total);
            byte[] buffer = new byte[16384];
            int current = 0;
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(mZipFile)))) {
                ZipEntry entry;
                while ((entry = zin.getNextEntry()) != null) {
                    current++;
                    String name = entry.getName();
                    if (name.startsWith(mSubFolder)) {
                        File out = new File(dest, name.substring(mSubFolder.length()));
                        if (!out.getCanonicalPath().startsWith(destRoot) && !out.getCanonicalPath().equals(dest.getCanonicalPath())) {
                            throw new IOException("Entry outside target folder: " + name);
                        }
                        if (entry.isDirectory()) {
                            out.mkdirs();
                        } else {
                            File parent = out.getParentFile();
                            if (parent != null && !parent.exists()) parent.mkdirs();
                            try (OutputStream os = new FileOutputStream(out)) {
                                int n;
                                while ((n = zin.read(buffer)) != -1) os.write(buffer, 0, n);
                            }
                        }
                    }
                    zin.closeEntry();
                    mListener.setCurrent(current);
                    mListener.progressBarUpdate(total == 0 ? 100 : current * 100 / total);
                }
            }
            mListener.finishedSuccessfully();
        } catch (Exception e) {
            mListener.unZipError(e);
        }
    }
}
