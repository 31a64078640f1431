// Stand-in for the Aliyun player's VidAuth (video cloud SDK, not served here): a video id and its play token.
package com.aliyun.player.source;

public class VidAuth {
    private String vid;
    private String playAuth;
    private String region;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getPlayAuth() { return playAuth; }
    public void setPlayAuth(String playAuth) { this.playAuth = playAuth; }
    public void setRegion(String region) { this.region = region; }
}
