/*
 * Handles an activity resume: it logs the resume time, restarts the engagement timer when the
 * config or a stored flag asks, drops any pending delayed callback, clears that flag, and
 * refreshes the session tracker while the service is enabled.
 */
package app.analytics;

import common.CallbackHolder;

public final class ActivityResumedTask implements Runnable {
    public final ActivityTracker owner;
    public final long resumeTime;

    public ActivityResumedTask(ActivityTracker owner2, long resumeTime2) {
        this.owner = owner2;
        this.resumeTime = resumeTime2;
    }

    @Override
    public final void run() {
        ActivityTracker tracker = this.owner;
        tracker.checkThread();
        tracker.checkActive();
        AnalyticsService app = tracker.service;
        EventLogger logger = app.logger;
        AnalyticsService.checkComponent(logger);
        logger.debug.log(Long.valueOf(this.resumeTime), "Activity resumed, time");
        // The engagement timer restarts when the config asks for it or the stored flag is set
        boolean resetTimer = app.config.shouldResetTimer();
        if (!resetTimer) {
            PrefsStore prefs = app.prefs;
            AnalyticsService.checkPrefs(prefs);
            resetTimer = prefs.timerFlag.get();
        }
        if (resetTimer) {
            EngagementTimer timer = tracker.engagementTimer;
            timer.owner.checkThread();
            // The pending timeout is cancelled and both times are set to resumeTime, so measured
            // engagement starts again from zero at the resume.
            timer.timeoutTask.cancel();
            timer.startTime = this.resumeTime;
            timer.lastTime = this.resumeTime;
        }
        CallbackHolder holder = tracker.callbackHolder;
        ActivityTracker target = (ActivityTracker) holder.target;
        target.checkThread();
        DelayedTask callback = (DelayedTask) holder.callback;
        // No callback may be scheduled, so the handler is asked to remove only a non-null one.
        if (callback != null) {
            target.handler.removeCallbacks(callback);
        }
        PrefsStore targetPrefs = target.service.prefs;
        AnalyticsService.checkPrefs(targetPrefs);
        // The flag is cleared after being read above, so the next resume resets the timer only if
        // the flag is set again or the config asks.
        targetPrefs.timerFlag.set(false);
        SessionTracker sessionTracker = tracker.sessionTracker;
        sessionTracker.owner.checkThread();
        ServiceComponent component = sessionTracker.owner;
        if (component.service.isEnabled()) {
            component.service.clock.getClass();
            sessionTracker.update(System.currentTimeMillis(), false);
        }
    }
}
