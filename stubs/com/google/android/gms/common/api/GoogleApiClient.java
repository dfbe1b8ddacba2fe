// Stand-in for Play services' API client (not served here): the handle that GameHelper hands to
// the Games stand-in.
package com.google.android.gms.common.api;

public class GoogleApiClient
{
}
