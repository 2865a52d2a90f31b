package android.print;

import android.content.Context;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

/**
 * The app's HTML-to-PDF helper (edition article and crossword sharing). It lives in android.print
 * because the print framework's layout and write callbacks have package-private constructors.
 * The HTML is laid out in an off-screen WebView, printed through its PrintDocumentAdapter into the
 * given file, and the listener gets the file's path.
 */
public class PdfConverter {

    public interface OnPDFCreated {
        void onPDFCreated(String path);
    }

    private static final String TAG = "PdfConverter";
    private static PdfConverter instance;
    private OnPDFCreated listener;

    public static synchronized PdfConverter getInstance() {
        if (instance == null) instance = new PdfConverter();
        return instance;
    }

    public void SetOnPDFCreatedListener(OnPDFCreated listener) {
        this.listener = listener;
    }

    public void convert(Context context, String html, File file, String name) {
        new Handler(context.getMainLooper()).post(() -> {
            WebView webView = new WebView(context);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    print(view.createPrintDocumentAdapter(name), file);
                }
            });
            webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
        });
    }

    private void print(PrintDocumentAdapter adapter, File file) {
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    ParcelFileDescriptor out = ParcelFileDescriptor.open(file,
                            ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, null, new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            try {
                                out.close();
                            } catch (Exception e) {
                                Log.e(TAG, "close", e);
                            }
                            if (listener != null) listener.onPDFCreated(file.getAbsolutePath());
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "PDF not written", e);
                }
            }
        }, null);
    }
}
