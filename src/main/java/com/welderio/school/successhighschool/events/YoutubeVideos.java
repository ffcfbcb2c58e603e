package com.welderio.school.successhighschool.events;

/**
 * One event video as Gson reads it: its title, thumbnail URL and YouTube video id.
 */
public class YoutubeVideos {

    private String vid_name, vid_img, vid_id;

    public String getVid_name() {
        return vid_name;
    }

    public String getVid_img() {
        return vid_img;
    }

    public String getVid_id() {
        return vid_id;
    }
}
