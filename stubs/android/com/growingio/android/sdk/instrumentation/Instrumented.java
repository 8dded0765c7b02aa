/*
 * Stand-in for the GrowingIO analytics SDK: marks instrumented code and records nothing.
 */
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
