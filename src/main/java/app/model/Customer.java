/*
 * A customer list row. The five constructor values are fixed, while email and date are set later
 * and start empty, never null.
 */
package app.model;

/**
 * One customer in the customer list: id, customer number, name (business name, else customer
 * name), status, industry and email (the list's search matches it). The list endpoint sends no
 * date, so that stays empty.
 */
public final class Customer {
    public final String id;
    public final String number;
    public final String name;
    public final String status;
    public final String industry;
    /**
     * It starts as an empty string rather than null, so reading it before it is set gives "".
     */
    public String email = "";
    public String date = "";

    public Customer(String id, String number, String name, String status, String industry) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.status = status;
        this.industry = industry;
    }
}
