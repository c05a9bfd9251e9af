package app.imaging;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import app.sync.ApiUrls;

/**
 * The image loader's one way in for addresses: every picture the app loads with Picasso.with(...)
 * (product and order images built from ApiUrls.storageUrl or productFilesUrl, signatures, user
 * pictures) has its address passed through ApiUrls.resolve, so it comes from the server the app is
 * set to.
 */
public final class StorageRequests implements Picasso.RequestTransformer {

    /**
     * Makes the app's shared Picasso resolve each request's address. Called once as the
     * application starts, before any screen loads a picture.
     */
    public static void install(Context context) {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context.getApplicationContext())
                    .requestTransformer(new StorageRequests()).build());
        } catch (IllegalStateException alreadySet) {
            // An earlier start of the application in this process has set it already.
        }
    }

    @Override
    public Request transformRequest(Request request) {
        // A picture loaded from a resource id has no address.
        if (request.uri == null) {
            return request;
        }
        return request.buildUpon().setUri(Uri.parse(ApiUrls.resolve(request.uri.toString()))).build();
    }
}
