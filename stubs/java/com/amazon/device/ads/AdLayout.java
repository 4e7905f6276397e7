/* Stand-in for Amazon's ads SDK: a banner, shown as a solid orange placeholder. */
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdLayout extends View implements Ad {

    private final AdLoader loader = new AdLoader();

    public AdLayout(Context context, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.rgb(255, 153, 0));
    }

    public void setListener(AdListener listener) {
        loader.listener = listener;
    }

    public boolean isLoading() {
        return loader.loading;
    }

    public void loadAd() {
        loader.load(this);
    }
}
