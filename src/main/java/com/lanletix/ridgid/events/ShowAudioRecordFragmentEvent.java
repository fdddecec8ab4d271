package com.lanletix.ridgid.events;

/**
 * Immutable event for the audio record screen; the no-argument form means not in edit mode, with
 * an empty file name.
 */
public class ShowAudioRecordFragmentEvent {
    public final boolean inEditMode;
    public final String fileName;

    public ShowAudioRecordFragmentEvent(final boolean inEditMode, final String fileName){
        this.inEditMode = inEditMode;
        this.fileName = fileName;
    }

    public ShowAudioRecordFragmentEvent(){
        this(false, "");
    }
}
