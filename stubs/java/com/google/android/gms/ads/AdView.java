// Stands in for Google Play services' AdView, which the code names only as a field type.
package com.google.android.gms.ads;

public class AdView {
}
