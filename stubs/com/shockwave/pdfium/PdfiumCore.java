package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for pdfium-android's PdfiumCore, whose renderer is a native Android library that can't
 * load on the JVM (Robolectric). It takes the place of the AAR's class (stubs compile after the
 * AARs are unpacked into target/classes) with the members android-pdf-viewer's PDFView calls. It
 * reads the page count and page size from the PDF file itself (its page objects, else the page
 * tree's /Count; the first /MediaBox) and renders each page as a blank white sheet: no text,
 * links, outline or metadata.
 */
public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*]");
    private static final Map<Long, int[]> DOCUMENTS = new HashMap<>();
    private static long nextId = 1;

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            PdfDocument document = newDocument(in.readAllBytes(), password);
            document.parcelFileDescriptor = fd;
            return document;
        }
    }

    /** Page count, width and height in points; a file with no page is not a PDF. */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("File is not a PDF");
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
        if (pages == 0) {
            for (Matcher m = COUNT.matcher(text); m.find(); ) pages = Math.max(pages, Integer.parseInt(m.group(1)));
        }
        if (pages == 0) throw new IOException("PDF has no pages");
        int width = 612;
        int height = 792;
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            width = Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            height = Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        }
        PdfDocument document = new PdfDocument();
        synchronized (DOCUMENTS) {
            document.mNativeDocPtr = nextId++;
            DOCUMENTS.put(document.mNativeDocPtr, new int[]{pages, width, height});
        }
        return document;
    }

    private static int[] of(PdfDocument doc) {
        synchronized (DOCUMENTS) {
            return DOCUMENTS.get(doc.mNativeDocPtr);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return of(doc)[0];
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex + 1);
        return pageIndex + 1;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        int[] d = of(doc);
        return new Size(d[1], d[2]);
    }

    /** A blank page. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (DOCUMENTS) {
            DOCUMENTS.remove(doc.mNativeDocPtr);
        }
        try {
            if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        return new RectF(coords);
    }
}
