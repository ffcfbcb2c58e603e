package com.welderio.school.successhighschool.tracking;

/**
 * The admin follows the school vehicles on the map, as TrackingActivity tracks them: every
 * vehicle of the school.
 */
public class AdminTrackingActivity extends TrackingActivity {
}
