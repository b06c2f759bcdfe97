package com.lafonapps.common.base;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad library's base activity, which is not served: a plain Activity that asks its
 * screens for the banner container and shows no ad.
 */
public abstract class BaseActivity extends Activity {
    protected abstract ViewGroup getBannerViewContainer();
}
