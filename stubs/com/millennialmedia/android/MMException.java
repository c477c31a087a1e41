// Stand-in for the Millennial Media request error.
package com.millennialmedia.android;

public class MMException extends Exception {
}
