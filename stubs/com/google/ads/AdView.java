// Stand-in for the ad SDK's banner view: ads are an outside service that is not rebuilt here.
// It is an empty view that layouts can hold, and loadAd shows nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
