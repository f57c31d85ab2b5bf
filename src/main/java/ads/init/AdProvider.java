package ads.init;

/** Hands out the ad layer's one loader. */
public final class AdProvider {
    public static AdManager.AdLoader getInstance() {
        return AdManager.AdLoader.INSTANCE;
    }
}
