// Stand-in for StarrySky's PlaybackStage (StarrySky is not served here): the stage name the player reports.
package com.lzx.starrysky.manager;

public class PlaybackStage {
    private final String stage;

    public PlaybackStage(String stage) { this.stage = stage; }

    public String getStage() { return stage; }
}
