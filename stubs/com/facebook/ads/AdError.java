// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members the app calls.
package com.facebook.ads;

public class AdError {
}
