package Utils;

/**
 * Day strips call this with "calupdate" and the tapped position.
 */
public interface CalenderInterface {
    void updateDate(String type, int position);
}
