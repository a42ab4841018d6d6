package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

/**
 * One video of the video list: its id, its picture and its name, which is where it plays from.
 */
public class VideoItem {
    private String videoId;
    private String videoImage;
    private String videoName;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
