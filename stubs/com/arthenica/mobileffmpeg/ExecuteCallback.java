// Stand-in for the Mobile FFmpeg library: the callback told when an asynchronous run ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
