// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers (PdfPageFragment, PSPdfDPSPageFragment, PSEncryptionManager, OverlayLoaderPdf). A document opened from
// bytes or a file must be a PDF; its pages are counted from the page objects in the file (or the page tree's
// /Count) and sized from its first /MediaBox. Page content is not interpreted. The standard security handler is
// not implemented, so an encrypted document cannot be unlocked with a password: the handler calls refuse it.
// Saving writes the original bytes while the pages are those of the file, else a PDF of blank pages of the same
// sizes, followed by the filled rectangles and URI links put on the pages, which a document read from the saved
// bytes shows again (other annotations are kept in memory only).
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.annots.Link;
import com.pdftron.pdf.annots.Square;
import com.pdftron.sdf.SDFDoc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFDoc {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+\\d.]+)\\s+([-+\\d.]+)\\s+([-+\\d.]+)\\s+([-+\\d.]+)\\s*\\]");
    private static final Pattern ENCRYPT = Pattern.compile("/Encrypt\\s*(\\d|<<)");
    private static final double LETTER_WIDTH = 612, LETTER_HEIGHT = 792;
    /** Where the saved annotations start, and one of them: a Square with its fill and opacity, or a Link with its URI. */
    private static final String ANNOTS = "%Annotations\n";
    private static final Pattern ANNOT = Pattern.compile("/Subtype /(Square|Link) /Page (\\d+) /Rect \\[(\\S+) (\\S+) (\\S+) (\\S+)\\]"
            + "(?: /IC \\[(\\S+) (\\S+) (\\S+)\\] /CA (\\S+))?(?: /A << /S /URI /URI \\((.*?)\\) >>)? >>");

    private final ReentrantLock lock = new ReentrantLock();
    private final List<Page> pages = new ArrayList<>();
    /** The file's bytes while the page list is still the file's own; null once pages are added or removed. */
    private byte[] source;
    private final boolean encrypted;
    private boolean modified;
    private boolean closed;

    public PDFDoc() throws PDFNetException {
        this.encrypted = false;
    }

    public PDFDoc(byte[] buffer) throws PDFNetException {
        if (buffer == null || !header(buffer)) {
            throw new PDFNetException("PDFDoc", "not a PDF document");
        }
        this.source = buffer;
        String text = new String(buffer, StandardCharsets.ISO_8859_1);
        this.encrypted = ENCRYPT.matcher(text).find();
        int count = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            count++;
        }
        for (m = COUNT.matcher(text); count == 0 && m.find(); ) {
            count = Math.max(count, Integer.parseInt(m.group(1)));
        }
        double width = LETTER_WIDTH, height = LETTER_HEIGHT;
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            width = Math.abs(Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1)));
            height = Math.abs(Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)));
        }
        // A PDF has at least one page even when its page objects sit in compressed streams.
        for (int i = 0; i < Math.max(count, 1); i++) {
            pages.add(new Page(this, width, height));
        }
        int saved = text.indexOf(ANNOTS);
        if (saved >= 0) {
            this.source = java.util.Arrays.copyOf(buffer, saved);
            for (m = ANNOT.matcher(text.substring(saved)); m.find(); ) {
                Rect rect = new Rect(Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)),
                        Double.parseDouble(m.group(5)), Double.parseDouble(m.group(6)));
                Annot annot;
                if (m.group(1).equals("Link")) {
                    annot = Link.create(this, rect, Action.createURI(this, m.group(11)));
                } else {
                    Square square = Square.create(this, rect);
                    square.setInteriorColor(new ColorPt(Double.parseDouble(m.group(7)), Double.parseDouble(m.group(8)),
                            Double.parseDouble(m.group(9))), 3);
                    square.setOpacity(Double.parseDouble(m.group(10)));
                    annot = square;
                }
                pages.get(Integer.parseInt(m.group(2)) - 1).annots.add(annot);
            }
        }
    }

    public PDFDoc(String filePath) throws PDFNetException {
        this(read(filePath));
    }

    private static byte[] read(String filePath) throws PDFNetException {
        try {
            return Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            throw new PDFNetException("PDFDoc", "cannot read " + filePath, e);
        }
    }

    private static boolean header(byte[] buffer) {
        String start = new String(buffer, 0, Math.min(buffer.length, 1024), StandardCharsets.ISO_8859_1);
        return start.contains("%PDF-");
    }

    public int getPageCount() {
        return pages.size();
    }

    /** Page number 1..count, or null. */
    public Page getPage(int pageNumber) {
        return pageNumber >= 1 && pageNumber <= pages.size() ? pages.get(pageNumber - 1) : null;
    }

    public PageIterator getPageIterator(int pageNumber) {
        return new PageIterator(getPage(pageNumber));
    }

    /** A blank letter-size page of this document, not yet in its page sequence (see pagePushBack). */
    public Page pageCreate() throws PDFNetException {
        return new Page(this, LETTER_WIDTH, LETTER_HEIGHT);
    }

    /** Adds the page at the end of the page sequence. */
    public void pagePushBack(Page page) throws PDFNetException {
        pages.add(page);
        structureChanged();
    }

    public void pageRemove(PageIterator iterator) throws PDFNetException {
        if (iterator == null || iterator.page == null || !pages.remove(iterator.page)) {
            throw new PDFNetException("pageRemove", "the page is not in this document");
        }
        iterator.page.doc = null;
        structureChanged();
    }

    /** Copies pages startPage..endPage of src (annotations included) to stand before page insertBeforePage. */
    public void insertPages(int insertBeforePage, PDFDoc src, int startPage, int endPage,
            InsertBookmarkMode mode, Object progressMonitor) throws PDFNetException {
        if (src == null || startPage < 1 || endPage > src.getPageCount() || startPage > endPage) {
            throw new PDFNetException("insertPages", "no such pages in the source document");
        }
        int at = Math.max(0, Math.min(insertBeforePage - 1, pages.size()));
        for (int i = startPage; i <= endPage; i++) {
            Page from = src.pages.get(i - 1);
            Page copy = new Page(this, from.getPageWidth(), from.getPageHeight());
            copy.annots.addAll(from.annots);
            pages.add(at++, copy);
        }
        structureChanged();
    }

    public void save(String path, SDFDoc.SaveMode mode, Object progressMonitor) throws PDFNetException {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(getBytes());
        } catch (IOException e) {
            throw new PDFNetException("save", "cannot write " + path, e);
        }
        modified = false;
    }

    /** The document as a PDF file, its filled rectangles and URI links after it. */
    byte[] getBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] file = fileBytes();
        out.write(file, 0, file.length);
        StringBuilder annots = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            for (Annot annot : pages.get(i).annots) {
                Rect r = annot.rect;
                String head = String.format(Locale.US, "<< /Type /Annot /Subtype /%s /Page %d /Rect [%s %s %s %s]",
                        annot instanceof Link ? "Link" : "Square", i + 1, r.getX1(), r.getY1(), r.getX2(), r.getY2());
                if (annot instanceof Link && ((Link) annot).getAction().getSDFObj().findObj("URI") != null) {
                    annots.append(head).append(" /A << /S /URI /URI (")
                            .append(((Link) annot).getAction().getSDFObj().findObj("URI").getAsPDFText()).append(") >> >>\n");
                } else if (annot instanceof Square && ((Square) annot).getInteriorColor() != null) {
                    ColorPt c = ((Square) annot).getInteriorColor();
                    annots.append(head).append(String.format(Locale.US, " /IC [%s %s %s] /CA %s >>\n",
                            c.x, c.y, c.z, ((Square) annot).getOpacity()));
                }
            }
        }
        if (annots.length() > 0) {
            write(out, ANNOTS + annots);
        }
        return out.toByteArray();
    }

    private byte[] fileBytes() {
        if (source != null) {
            return source;
        }
        // Blank pages: catalog 1, page tree 2, then one object per page.
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + pages.size() + " >>");
        for (Page page : pages) {
            objects.add(String.format(Locale.US, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.2f %.2f] >>",
                    page.getPageWidth(), page.getPageHeight()));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xrefAt = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefAt + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    /** True unless the document is encrypted: no password-less handler can open it here. */
    public boolean initSecurityHandler() throws PDFNetException {
        return !encrypted;
    }

    /** The standard security handler is not implemented, so no password unlocks an encrypted document. */
    public boolean initStdSecurityHandler(String password) throws PDFNetException {
        return !encrypted;
    }

    public boolean isEncrypted() throws PDFNetException {
        return encrypted;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean hasRepairedXRef() {
        return false;
    }

    public boolean tryLock() {
        return lock.tryLock();
    }

    void lock() {
        lock.lock();
    }

    public void unlock() throws PDFNetException {
        if (!lock.isHeldByCurrentThread()) {
            throw new PDFNetException("unlock", "the document is not locked by this thread");
        }
        lock.unlock();
    }

    public void close() {
        closed = true;
        pages.clear();
        source = null;
    }

    boolean isClosed() {
        return closed;
    }

    void markModified() {
        modified = true;
    }

    private void structureChanged() {
        source = null;
        modified = true;
    }

    public enum InsertBookmarkMode {
        NONE
    }
}
