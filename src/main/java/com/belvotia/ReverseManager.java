/*
 * Holds an audio path and a mute flag in private fields and has no methods.
 */
package com.belvotia;

public class ReverseManager {
    private String pathAudio;
    private boolean isMute;
}
