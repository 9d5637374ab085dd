// Stand-in for an ad SDK's banner sizes (not available here).
package unnamed;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    /** The Facebook banner size. */
    public static final AdSize c = new AdSize();

    private AdSize() {
    }
}
