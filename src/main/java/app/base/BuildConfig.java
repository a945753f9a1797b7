package app.base;

/** Version values of the build, as in AndroidManifest.xml. */
public final class BuildConfig {
    public static final int VERSION_CODE = 13007;
    public static final String VERSION_NAME = "2.2132.0";
}
