package com.zalririx.sdk.internal;

import java.util.List;

/**
 * onResult takes a raw List; the element type is not fixed here.
 */
public interface ResultListener2 {
    void onResult(List trackers);
}
