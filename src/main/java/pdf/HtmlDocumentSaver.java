/*
 * Turns an HTML string into PDF bytes in two steps. lines reduces the markup to plain, wrapped
 * text lines. pdf lays those lines onto pages and writes every PDF object, the xref table and the
 * trailer by hand. save runs both synchronously and reports one outcome through OnPdfReady.
 */
package pdf;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Saves an HTML document (an invoice or order template filled with its data) as a PDF file: the
 * text of the HTML, line by line, on A4 pages in Helvetica. Rows, paragraphs and line breaks start
 * new lines; table cells are set apart by " | ". The file is written at once and the callback is
 * told before save returns, on the caller's thread.
 */
public final class HtmlDocumentSaver {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;
    private static final int FONT_SIZE = 10;
    private static final int LINE_HEIGHT = 14;
    private static final int CHARS_PER_LINE = 95;

    private HtmlDocumentSaver() {
    }

    /**
     * onPdfReady runs only after the try block, when the stream is already closed; an IOException
     * on opening, writing or closing, or a RuntimeException while building, goes to onError
     * instead.
     */
    public static void save(Context context, File file, String html, OnPdfReady callback) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(pdf(lines(html)));
        } catch (IOException | RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onPdfReady();
    }

    /**
     * The text lines of the HTML: style and script blocks dropped, block ends and breaks as new
     * lines, cells joined by " | ", tags removed, the common entities decoded, long lines wrapped.
     */
    static List<String> lines(String html) {
        String text = html == null ? "" : html;
        // Order matters: whole style, script and head blocks go first, then breaks and closing
        // block tags become newlines and closing cells become separators, and only after that are
        // the remaining tags stripped.
        text = text.replaceAll("(?is)<(style|script|head)[^>]*>.*?</\\1>", "");
        text = text.replaceAll("(?i)<br\\s*/?>", "\n");
        text = text.replaceAll("(?i)</(tr|p|div|h[1-6]|li|table|thead|tbody)>", "\n");
        text = text.replaceAll("(?i)</t[dh]>", " | ");
        text = text.replaceAll("(?s)<[^>]*>", "");
        // &amp; is decoded last, so "&amp;lt;" ends as the literal text "&lt;" and not as "<".
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        List<String> lines = new ArrayList<>();
        for (String raw : text.split("\n")) {
            String line = raw.replaceAll("[ \\t\\r]+", " ").trim();
            // Drops the separators left at a row's edges, so two cells that gave "Milk | 2 | " end
            // as "Milk | 2".
            line = line.replaceAll("^(\\| ?)+", "").replaceAll("( ?\\|)+$", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            while (line.length() > CHARS_PER_LINE) {
                // Wraps at the last space at or before index 95; with no such space (cut 0 or -1),
                // the line is split hard after 95 characters.
                int cut = line.lastIndexOf(' ', CHARS_PER_LINE);
                if (cut <= 0) {
                    cut = CHARS_PER_LINE;
                }
                lines.add(line.substring(0, cut).trim());
                line = line.substring(cut).trim();
            }
            lines.add(line);
        }
        return lines;
    }

    /** A PDF 1.4 file with one content stream a page and the standard Helvetica font. */
    static byte[] pdf(List<String> lines) {
        // (842 - 2*40) / 14 = 54 lines fit on a page; 120 lines give (120 + 53) / 54 = 3 pages,
        // and an empty list still gives one blank page.
        int perPage = (PAGE_HEIGHT - 2 * MARGIN) / LINE_HEIGHT;
        int pages = Math.max(1, (lines.size() + perPage - 1) / perPage);
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            // Objects are numbered 1 catalog, 2 page tree, 3 font, then for page p a page object 4
            // + 2p and its content stream 5 + 2p: page 0 is object 4 with stream 5, page 1 is
            // object 6 with stream 7.
            kids.append(4 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder stream = new StringBuilder();
            // Text starts at (40, 802) with a leading of 14; each line is shown with Tj, and T*
            // then moves down one line.
            stream.append("BT /F1 ").append(FONT_SIZE).append(" Tf ").append(LINE_HEIGHT).append(" TL ")
                    .append(MARGIN).append(' ').append(PAGE_HEIGHT - MARGIN).append(" Td\n");
            for (int i = p * perPage; i < Math.min(lines.size(), (p + 1) * perPage); i++) {
                stream.append('(').append(escape(lines.get(i))).append(") Tj T*\n");
            }
            stream.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + stream.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                    + stream + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // Each object's offset is the number of bytes written before it; ISO-8859-1 gives one
            // byte per character, which escape ensures for the content lines.
            offsets.add(out.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Offsets are zero-padded to ten digits, and Locale.US keeps those digits ASCII
            // whatever the device locale.
            out.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Backslashes and parentheses escaped; characters outside Latin-1 become "?". */
    private static String escape(String line) {
        StringBuilder escaped = new StringBuilder();
        for (char c : line.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')') {
                escaped.append('\\').append(c);
            } else if (c > 255 || c < 32) {
                escaped.append('?');
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
