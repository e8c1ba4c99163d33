// Stand-in for the ad SDK (an ad service, not rebuilt here): a load error. The stand-in never fails.
package com.facebook.ads;

public class AdError {
}
