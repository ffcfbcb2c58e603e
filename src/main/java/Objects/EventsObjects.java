package Objects;

/**
 * A school event; EventDate is dd/MM/yyyy, IsAvailable is "true" when it has photos.
 */
public class EventsObjects {
    private String EventID, EventDescription, EventLocation, EventDate, IsAvailable, School_ID;

    public String getEventID() {
        return EventID;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public String getEventLocation() {
        return EventLocation;
    }

    public String getEventDate() {
        return EventDate;
    }

    public String getIsAvailable() {
        return IsAvailable;
    }

    public String getSchool_ID() {
        return School_ID;
    }
}
