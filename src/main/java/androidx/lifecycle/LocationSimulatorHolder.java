/*
 * A mutable box whose single public field starts null and can be reassigned.
 */
package androidx.lifecycle;

/** Compiler-made holder of one value (the navigation's running location simulator). */
public final class LocationSimulatorHolder {
    public Object simulator;
}
