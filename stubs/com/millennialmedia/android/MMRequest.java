// Stand-in for the Millennial Media request: it carries no targeting here.
package com.millennialmedia.android;

public class MMRequest {
}
