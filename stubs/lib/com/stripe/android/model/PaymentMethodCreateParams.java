// Stand-in for Stripe's Android SDK (com.stripe.android.model.PaymentMethodCreateParams; Stripe,
// a billing service, is not served here): the card a payment method is made from.
package com.stripe.android.model;

public class PaymentMethodCreateParams {

    private final Card card;

    private PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    public static PaymentMethodCreateParams create(Card card) {
        return new PaymentMethodCreateParams(card);
    }

    /** The card number's last four digits (the stand-in Stripe names the saved method after them). */
    public String getLast4() {
        String number = card.number.replaceAll("\\D", "");
        return number.substring(Math.max(0, number.length() - 4));
    }

    public static class Card {
        private final String number;

        private Card(String number) {
            this.number = number;
        }

        public static class Builder {
            private String number = "";

            public Builder setNumber(String number) {
                this.number = number;
                return this;
            }

            /**
             * Expiry and CVC are dropped; only the number is kept.
             */
            public Builder setExpiryMonth(Integer month) {
                return this;
            }

            public Builder setExpiryYear(Integer year) {
                return this;
            }

            public Builder setCvc(String cvc) {
                return this;
            }

            public Card build() {
                return new Card(number);
            }
        }
    }
}
