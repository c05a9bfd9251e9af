/*
 * An immutable price-list row. Nine constructor values fill eleven fields, because code and price
 * are set from priceCode and startDate.
 */
package app.model;

/**
 * One customer price list: id, price type, name, price code, customer and product counts, start
 * date, status and end date. code repeats the price code and price the start date, for the sorts
 * by code and by date.
 */
public final class CustomerPricing {
    public final String priceId;
    public final String priceType;
    public final String name;
    public final String priceCode;
    public final String code;
    /**
     * The counts are kept as text, as sent.
     */
    public final String customerCount;
    public final String productsCount;
    public final String startDate;
    /**
     * price holds the start date text, not an amount, so a sort on price orders by that text. That
     * follows time order only when the text's format does.
     */
    public final String price;
    public final String status;
    public final String endDate;

    public CustomerPricing(String priceId, String priceType, String name, String priceCode, String customerCount,
                           String productsCount, String startDate, String status, String endDate) {
        this.priceId = priceId;
        this.priceType = priceType;
        this.name = name;
        this.priceCode = priceCode;
        this.code = priceCode;
        this.customerCount = customerCount;
        this.productsCount = productsCount;
        this.startDate = startDate;
        this.price = startDate;
        this.status = status;
        this.endDate = endDate;
    }
}
