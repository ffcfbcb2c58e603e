/*
 * Immutable pair of an icon bitmap and a title: the constructor sets both once, nulls included,
 * and the getters only return them.
 */
package Objects;

import android.graphics.Bitmap;

/**
 * A dashboard tile: its icon and title.
 */
public class DashboardItem {
    private Bitmap image;
    private String title;

    public DashboardItem(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
