// Stands in for StartApp's SplashConfig: chained setters that keep nothing.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public enum Theme { BLAZE }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) { return this; }

    public SplashConfig setAppName(String name) { return this; }

    public SplashConfig setLogo(int resId) { return this; }

    public SplashConfig setOrientation(Orientation orientation) { return this; }
}
