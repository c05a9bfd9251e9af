// A stand-in for the HERE SDK (com.here.sdk.navigation.GPXDocument): only the members this app uses.
// Reads and writes GPX 1.1 files: one <trk> a track, its points as <trkpt lat lon><time>.
package com.here.sdk.navigation;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Location;
import com.here.sdk.core.errors.InstantiationErrorCode;
import com.here.sdk.core.errors.InstantiationErrorException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GPXDocument {
    private final List<GPXTrack> tracks;

    public GPXDocument(List<GPXTrack> tracks) {
        this.tracks = new ArrayList<>(tracks);
    }

    public GPXDocument(String path, GPXOptions options) throws InstantiationErrorException {
        tracks = new ArrayList<>();
        try {
            String xml = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            Matcher trk = Pattern.compile("<trk>(.*?)</trk>", Pattern.DOTALL).matcher(xml);
            while (trk.find()) {
                GPXTrack track = new GPXTrack();
                Matcher name = Pattern.compile("<name>(.*?)</name>", Pattern.DOTALL).matcher(trk.group(1));
                if (name.find()) {
                    track.setName(unescape(name.group(1)));
                }
                // Points are read only in this exact form, lat before lon with a closing tag, so
                // other attribute orders or self-closing points, which GPX allows, are skipped.
                Matcher pt = Pattern.compile("<trkpt lat=\"([-0-9.eE]+)\" lon=\"([-0-9.eE]+)\">(.*?)</trkpt>", Pattern.DOTALL).matcher(trk.group(1));
                while (pt.find()) {
                    Location location = new Location(new GeoCoordinates(Double.parseDouble(pt.group(1)), Double.parseDouble(pt.group(2))));
                    Matcher time = Pattern.compile("<time>(.*?)</time>").matcher(pt.group(3));
                    if (time.find()) {
                        // Times with fractional seconds or a zone offset other than Z fail to
                        // parse, and the whole document then throws ILLEGAL_ARGUMENTS.
                        location.time = format().parse(time.group(1));
                    }
                    track.add(location);
                }
                tracks.add(track);
            }
        } catch (Exception e) {
            throw new InstantiationErrorException(InstantiationErrorCode.ILLEGAL_ARGUMENTS);
        }
    }

    public List<GPXTrack> getTracks() {
        return tracks;
    }

    public boolean save(String path) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"stand-in\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n");
            for (GPXTrack track : tracks) {
                w.write("<trk><name>" + escape(track.getName()) + "</name><trkseg>\n");
                for (Location l : track.getLocations()) {
                    w.write("<trkpt lat=\"" + l.coordinates.latitude + "\" lon=\"" + l.coordinates.longitude + "\"><time>"
                            + format().format(l.time != null ? l.time : new Date()) + "</time></trkpt>\n");
                }
                w.write("</trkseg></trk>\n");
            }
            w.write("</gpx>\n");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
