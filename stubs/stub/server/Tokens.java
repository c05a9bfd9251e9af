// Stand-in for the app's order service: the sign-in tokens (JWT) the stand-in server issues.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HS256 JWTs naming the user in the nameidentifier claim, which the app reads from the payload.
 * Header and payload are padded with spaces to a multiple of three bytes, so their Base64 needs
 * no '=' padding whatever decoder reads it.
 */
public final class Tokens {
    public static final String NAME_ID = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier";
    public static final String EMAIL = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/emailaddress";
    public static final String NAME = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/name";
    private static final byte[] KEY = "order-service-stand-in-signing-key".getBytes(StandardCharsets.UTF_8);

    private Tokens() {
    }

    /** A token for this user of this tenant, valid for a day. */
    public static String issue(JsonObject user, String tenant) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty(NAME_ID, Store.str(user, "userid"));
        claims.addProperty(EMAIL, Store.str(user, "emailid"));
        claims.addProperty(NAME, Store.str(user, "firstname") + " " + Store.str(user, "lastname"));
        claims.addProperty("tenant", tenant);
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + 24 * 3600);
        String unsigned = part(header.toString()) + "." + part(claims.toString());
        return unsigned + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(sign(unsigned));
    }

    /** The claims of a token this server signed, or null. */
    public static JsonObject claims(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] given = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(given, sign(parts[0] + "." + parts[1]))) {
                return null;
            }
            // Only the signature is checked before the payload is read. Unlike a JWT validator
            // that keeps to the standard, this stub never compares exp with the clock and never
            // reads the header's alg, so a token issued here is accepted however old it is.
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The user a token of this server names, or null. */
    public static JsonObject userOf(Store store, String token) {
        JsonObject claims = claims(token);
        return claims == null ? null : store.findBy("Users", "userid", Store.str(claims, NAME_ID));
    }

    private static String part(String json) {
        StringBuilder padded = new StringBuilder(json);
        while (padded.toString().getBytes(StandardCharsets.UTF_8).length % 3 != 0) {
            padded.append(' ');
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(padded.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] sign(String unsigned) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
