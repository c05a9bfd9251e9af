/*
 * Base for service components that count themselves on the service when built and must be
 * initialized once; initialize throws on a second call, and a disabled component stays
 * uninitialized, so checkInitialized then throws.
 */
package app.analytics;

public abstract class InitializableComponent extends ServiceComponent {
    public boolean initialized;

    public abstract boolean isDisabled();

    public InitializableComponent(AnalyticsService l) {
        super(l);
        service.componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!isDisabled()) {
            service.onComponentInitialized();
            this.initialized = true;
        }
    }
}
