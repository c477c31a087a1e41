// Stand-in for the Millennial Media ad type that its listener is told of.
package com.millennialmedia.android;

public interface MMAd {
}
