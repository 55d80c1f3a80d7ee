/*
 * Holds one payout option as public strings; the constructor copies title into name as well, so
 * both start equal.
 */
package com.lorbelio.road.characters;

/** One payout option of a tab (Payeer or PayPal). */
public class PayeerModal {
    public String amount, title, name, subtitle, image, points;

    public PayeerModal(String amount, String title, String subtitle, String image, String points) {
        this.amount = amount;
        this.title = title;
        this.name = title;
        this.subtitle = subtitle;
        this.image = image;
        this.points = points;
    }
}
