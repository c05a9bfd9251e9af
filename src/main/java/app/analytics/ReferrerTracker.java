/*
 * Stores a referrer string with its save time in the service prefs, and answers whether one exists
 * and whether it has outlived the configured expiry.
 */
package app.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class ReferrerTracker {
    public final AnalyticsService app;

    public ReferrerTracker(AnalyticsService app2) {
        this.app = app2;
    }

    public final void storeReferrer(Bundle params, String source) {
        String str;
        AnalyticsService service = this.app;
        Scheduler scheduler = service.scheduler;
        AnalyticsService.checkComponent(scheduler);
        scheduler.checkThread();
        // Nothing is stored while the service reports enabled; an empty bundle yields null, which
        // the emptiness check below skips.
        if (!service.isEnabled()) {
            if (params.isEmpty()) {
                str = null;
            } else {
                if (true == source.isEmpty()) {
                    source = "auto";
                }
                // The source, or "auto" when empty, becomes the path and each bundle entry a query
                // parameter: source "" with {a="1"} gives "auto?a=1".
                Uri.Builder builder = new Uri.Builder();
                builder.path(source);
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key));
                }
                str = builder.build().toString();
            }
            if (!TextUtils.isEmpty(str)) {
                PrefsStore y = service.prefs;
                AnalyticsService.checkPrefs(y);
                y.referrer.set(str);
                AnalyticsService.checkPrefs(y);
                service.clock.getClass();
                y.referrerTime.set(System.currentTimeMillis());
            }
        }
    }

    public final boolean hasReferrer() {
        PrefsStore y = this.app.prefs;
        AnalyticsService.checkPrefs(y);
        // A referrer counts as present only once a positive save time was stored.
        if (y.referrerTime.get() > 0) {
            return true;
        }
        return false;
    }

    public final boolean isReferrerExpired() {
        if (!hasReferrer()) {
            return false;
        }
        AnalyticsService service = this.app;
        service.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        PrefsStore y = service.prefs;
        AnalyticsService.checkPrefs(y);
        // Expired once age exceeds the configured limit: saved at 1000, now 5000, limit 3000 gives
        // 4000 > 3000, so true; an age equal to the limit is not expired.
        if (currentTimeMillis - y.referrerTime.get() > service.config.getLong(null, ConfigFlags.referrerExpiry)) {
            return true;
        }
        return false;
    }
}
