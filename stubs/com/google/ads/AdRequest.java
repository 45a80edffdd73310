// Stand-in for the ad SDK's request: ads are an outside service that is not rebuilt here.
package com.google.ads;

public class AdRequest {
}
