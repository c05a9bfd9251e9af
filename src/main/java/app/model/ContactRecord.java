/*
 * A mutable contact row of a customer form. Every field is public and non-final so the form writes
 * edits straight into it, and the primary flag stays text.
 */
package app.model;

/**
 * One contact of a customer: id ("" for a new one), primary flag ("true"/"false"), first and last
 * name, job title, email and phone number.
 */
public final class ContactRecord {
    public String id;
    public String primary;
    public String firstName;
    public String lastName;
    public String jobTitle;
    public String email;
    public String contactNumber;

    /**
     * Values are stored exactly as passed, and no field is trimmed or checked.
     */
    public ContactRecord(String id, String primary, String firstName, String lastName, String jobTitle,
                         String email, String contactNumber) {
        this.id = id;
        this.primary = primary;
        this.firstName = firstName;
        this.lastName = lastName;
        this.jobTitle = jobTitle;
        this.email = email;
        this.contactNumber = contactNumber;
    }
}
