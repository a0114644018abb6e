package unnamed;

// Stand-in for Firebase Remote Config's settings. The stand-in's fetch finds nothing new, so the
// minimum fetch interval is taken and not used.
public final class RemoteConfigSettings {

    private RemoteConfigSettings() {
    }

    public static final class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
