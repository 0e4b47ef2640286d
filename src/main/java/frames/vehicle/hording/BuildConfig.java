package frames.vehicle.hording;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
