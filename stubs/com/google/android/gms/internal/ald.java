// Stand-in for the Google Mobile Ads SDK's initialization settings. Not the real SDK.
package com.google.android.gms.internal;

public class ald {
}
