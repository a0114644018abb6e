package unnamed;

/**
 * The ads switch under the name some screens read it by; the same switch as AdsConfig.
 */
public class AdSettings {

    public static boolean isAdsAllowed() {
        return AdsConfig.isEnabled();
    }
}
