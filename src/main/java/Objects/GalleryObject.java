package Objects;

import java.io.Serializable;

/**
 * One photo of an event; Large is its server path ("~/...").
 */
public class GalleryObject implements Serializable {
    private String Large;

    public String getLarge() {
        return Large;
    }
}
