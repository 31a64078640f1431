// Stand-in for StarrySky's SongInfo (StarrySky is not served here): the song the player is given.
package com.lzx.starrysky;

import java.util.HashMap;

public class SongInfo {
    private String songId;
    private String songUrl;
    private String songName;
    private String songCover;
    private final HashMap<String, String> headData = new HashMap<>();

    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getSongUrl() { return songUrl; }
    public void setSongUrl(String songUrl) { this.songUrl = songUrl; }
    public String getSongName() { return songName; }
    public void setSongName(String songName) { this.songName = songName; }
    public String getSongCover() { return songCover; }
    public void setSongCover(String songCover) { this.songCover = songCover; }
    public HashMap<String, String> getHeadData() { return headData; }
}
