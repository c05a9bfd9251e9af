// Stand-in for the app's order service: the tenant's file storage
// (https://<tenant>.ordersvc.example/ApplicationData/<tenant>/ArcOM/storage/...), served from the
// records and files the stand-in server holds.
package stub.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * GET ApplicationData/{tenant}/ArcOM/storage/{path}: a file kept with {@link Store#putFile},
 * else the picture of a product asset (Products_assets.filepath) or a user (Users.userimage),
 * drawn as one solid square whose colour comes from the path; else 404.
 */
public final class StorageEndpoints {
    private StorageEndpoints() {
    }

    static void register(OrderServiceStub server) {
        server.on("GET", "ApplicationData/**", StorageEndpoints::file);
    }

    static Response file(Request req) throws IOException {
        List<String> parts = Arrays.asList(req.wildcards.get(0).split("/"));
        // {tenant}/ArcOM/storage/{path...}
        if (parts.size() < 4 || !parts.get(2).equalsIgnoreCase("storage")
                || req.store().findBy("Tenants", "tenantIdentifier", parts.get(0)) == null) {
            return Response.error(404, "Not found: " + req.path);
        }
        String path = String.join("/", parts.subList(3, parts.size()));
        byte[] kept = req.store().file(path);
        if (kept != null) {
            return Response.bytes(contentType(path), kept);
        }
        String wanted = Store.normalizePath(path);
        boolean known = !req.store().where("Products_assets", a -> wanted.equals(normalized(a, "filepath"))).isEmpty()
                || !req.store().where("Users", u -> wanted.equals(normalized(u, "userimage"))).isEmpty();
        if (!known) {
            return Response.error(404, "Not found: " + req.path);
        }
        return Response.bytes("image/png", picture(wanted));
    }

    private static String normalized(JsonObject record, String field) {
        String v = Store.str(record, field);
        return v == null ? null : Store.normalizePath(v);
    }

    /** A 96x96 PNG of one colour taken from the text. */
    static byte[] picture(String text) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        float hue = (text.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }
}
